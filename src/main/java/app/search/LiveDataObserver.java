/*
 * Routes LiveData emissions to one of four screens, choosing the handler by the actionId fixed at
 * construction. Both the stored target and the emitted value are cast to the types that branch
 * expects. A mismatched pairing only fails with ClassCastException when a value arrives, not when
 * the observer is built.
 */
package app.search;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice;
import com.veldevio.sirius.repository.api.moment.vo.TagVo;
import com.veldevio.sirius.ui.main.MainActivity;
import com.veldevio.sirius.ui.solreTix.SolreTixActivity;
import com.zenravan.im.android.core.db.entity.Session;
import moment.tag.MomentTagListFragment;

public final class LiveDataObserver implements Observer {
    public final int actionId;
    public final Object target;

    public LiveDataObserver(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any actionId other than 0, 1 or 2 falls to the default branch, so 3 and 7 both reach
        // onVoiceSelected.
        switch (this.actionId) {
            case 0:
                SearchFragment.applySearchText((SearchFragment) this.target, (String) obj);
                return;
            case 1:
                MainActivity.onSessionChanged((MainActivity) this.target, (Session) obj);
                return;
            case 2:
                MomentTagListFragment momentTagListFragment = (MomentTagListFragment) this.target;
                TagVo tagVo = (TagVo) obj;
                Bundle arguments = momentTagListFragment.getArguments();
                // When the fragment has no arguments Bundle, the emitted tag is not stored
                // anywhere.
                if (arguments != null) {
                    arguments.putParcelable("momentTag", tagVo);
                    return;
                }
                return;
            default:
                SolreTixActivity.onVoiceSelected((SolreTixActivity) this.target, (AIVoice) obj);
                return;
        }
    }
}
