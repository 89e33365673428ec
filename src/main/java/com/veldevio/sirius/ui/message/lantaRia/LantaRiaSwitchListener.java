/*
 * On a toggle change, requests a permanent entity when checked. In every case it stores the
 * negation of b as the session user's role permanent card flag.
 */
package com.veldevio.sirius.ui.message.lantaRia;

import app.AppSession;

public final class LantaRiaSwitchListener {

    final LantaRiaMessageActivity activity;

    LantaRiaSwitchListener(LantaRiaMessageActivity activity) { this.activity = activity; }

    public void onToggleChanged(boolean isChecked, boolean b) {
        if (isChecked) {
            LantaRiaMessageActivity.requestPermanentEntity(activity);
        }
        boolean flag = !b;
        AppSession.getUserData().setRolePermanentCard(flag);
    }
}
