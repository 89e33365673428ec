/*
 * Forwards each observed value to one of four handlers chosen by actionId. Three branches expect a
 * String and the default expects a Message, so each observer must be registered on LiveData of the
 * matching type.
 */
package app.search;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.ui.match.LiveMatchActivity;
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment;
import com.zenravan.im.android.core.db.entity.Message;
import com.zenravan.im.preview.IMMediaPreviewActivity;

public final class ValueChangeObserver implements Observer {
    public final int actionId;
    public final Object target;

    public ValueChangeObserver(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Ids 0, 1 and 2 select explicit branches; any other value, negatives included, reaches
        // onMessageUpdated.
        switch (this.actionId) {
            case 0:
                ((LantaRiaSearchFragment) this.target).onSearchText((String) obj);
                return;
            case 1:
                LantaRiaListFragment.refreshIfDefaultCategory((LantaRiaListFragment) this.target, (String) obj);
                return;
            case 2:
                LiveMatchActivity.onOverlayPermissionResult((LiveMatchActivity) this.target, (String) obj);
                return;
            default:
                ((IMMediaPreviewActivity) this.target).onMessageUpdated((Message) obj);
                return;
        }
    }
}
