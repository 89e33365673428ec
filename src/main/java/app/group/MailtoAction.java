/*
 * Deferred Function0 action that either opens an email composer addressed to one recipient from a
 * group notice, or picks an audio device on a live match calling layout. Unlike DialAction, first
 * holds the holder or layout and second holds the address or device.
 */
package app.group;

import android.content.Intent;
import android.net.Uri;

import com.veldevio.sirius.module.livecall.LiveCallAudioDevice;
import com.veldevio.sirius.ui.match.layout.LiveMatchCallingLayout;

public final class MailtoAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final Object first;
    public final Object second;

    public MailtoAction(int actionId, Object first, Object second) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                String email = (String) this.second;
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The
                // address goes in EXTRA_EMAIL as a one-element String array, the form that extra
                // expects.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                ((GroupNoticeHolder) this.first).itemView.getContext().startActivity(intent);
                return kotlin.Unit.INSTANCE;
            // Any id other than 0 returns whatever the layout method returns, not the Unit that
            // case 0 returns.
            default:
                return LiveMatchCallingLayout.selectAudioDeviceOption((LiveMatchCallingLayout) this.first, (LiveCallAudioDevice) this.second);
        }
    }
}
