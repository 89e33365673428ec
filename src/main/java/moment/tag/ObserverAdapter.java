/*
 * Forwards a lifecycle Observer change to a static handler chosen by kind. Kind 0 passes a TagVo
 * to the MomentTagPagerFragment held in target, and any other kind passes a Contact to the
 * ContactMessageActivity. Mismatched types throw ClassCastException.
 */
package moment.tag;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.repository.api.moment.vo.TagVo;
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity;
import com.zenravan.im.android.core.db.entity.Contact;

public final class ObserverAdapter implements Observer {
    public final int kind;
    public final Object target;

    public ObserverAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0:
                MomentTagPagerFragment.onTagChanged((MomentTagPagerFragment) this.target, (TagVo) o);
                break;
            default:
                ContactMessageActivity.onContactChanged((ContactMessageActivity) this.target, (Contact) o);
                break;
        }
    }
}
