/*
 * Deferred action, run through Kotlin's Function0, that either opens the phone dialer for a number
 * tied to a group notice holder or hands a Bluetooth audio device to a call layout. What first and
 * second hold depends on actionId, and invoke returns Unit on both paths.
 */
package app.group;

import android.content.Intent;
import android.net.Uri;

import com.veldevio.sirius.module.livecall.LiveCallAudioDevice;
import com.veldevio.sirius.ui.call.layout.BaseCallLayout;

public final class DialAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final Object first;
    public final Object second;

    public DialAction(int actionId, Object first, Object second) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                String phoneNumber = (String) this.first;
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is involved.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + phoneNumber));
                ((GroupNoticeHolder) this.second).itemView.getContext().startActivity(intent);
                return kotlin.Unit.INSTANCE;
            // Every id other than 0 lands here, with first cast to BaseCallLayout and second to
            // LiveCallAudioDevice.
            default:
                BaseCallLayout.onBluetoothSelected((BaseCallLayout) this.first, (LiveCallAudioDevice) this.second);
                return kotlin.Unit.INSTANCE;
        }
    }
}
