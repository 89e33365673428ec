/*
 * Dispatches observed values to one of four UI owners by actionId, casting the target and the
 * value to that branch's types. The casts happen on each emission, so a wrong pairing surfaces
 * only when a value arrives.
 */
package app.search;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.repository.api.group.vo.GroupVo;
import com.veldevio.sirius.ui.main.MainActivity;
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity;
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment;

public final class SettingsChangeObserver implements Observer {
    public final int actionId;
    public final Object target;

    public SettingsChangeObserver(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every id outside 0 to 2 selects the default emoji-fragment branch.
        switch (this.actionId) {
            case 0:
                ((PlotSearchFragment) this.target).onSearchText((String) obj);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                ((Integer) obj).intValue();
                MainActivity.onCountChanged(mainActivity);
                return;
            case 2:
                GroupChatSettingActivity.onGroupUpdated((GroupChatSettingActivity) this.target, (GroupVo) obj);
                return;
            default:
                IMBaseEmojiFragment.onStateChanged((IMBaseEmojiFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
