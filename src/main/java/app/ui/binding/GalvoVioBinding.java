/*
 * Wraps an inflated ranking view and exposes three GalvoVioUserLayout children as final fields.
 * bind looks them up in the order first, second, third. It throws a NullPointerException naming
 * the first ID that yields null, then requires the root to be a LinearLayout. Instances hold no
 * reference to the root view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.gift.rank.layout.GalvoVioUserLayout;

import views.ViewFinder;

public final class GalvoVioBinding {
    @NonNull
    public final GalvoVioUserLayout rankFirst;

    @NonNull
    public final GalvoVioUserLayout rankSecond;

    @NonNull
    public final GalvoVioUserLayout rankThird;

    private GalvoVioBinding(@NonNull GalvoVioUserLayout rankFirst,
            @NonNull GalvoVioUserLayout rankSecond, @NonNull GalvoVioUserLayout rankThird) {
        this.rankFirst = rankFirst;
        this.rankSecond = rankSecond;
        this.rankThird = rankThird;
    }

    /**
     * Never returns null: the only exits are the return with all three views or an exception. If
     * both the second and third IDs are missing, only the second is named.
     */
    @NonNull
    public static GalvoVioBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.rank_first;
            // A view under this ID that is not a GalvoVioUserLayout throws ClassCastException
            // instead of the missing-view error.
            GalvoVioUserLayout rankFirst = (GalvoVioUserLayout) ViewFinder.findView(id, view);
            if (rankFirst == null) {
                break missingId;
            }

            id = R.id.rank_second;
            GalvoVioUserLayout rankSecond = (GalvoVioUserLayout) ViewFinder.findView(id, view);
            if (rankSecond == null) {
                break missingId;
            }

            id = R.id.rank_third;
            GalvoVioUserLayout rankThird = (GalvoVioUserLayout) ViewFinder.findView(id, view);
            if (rankThird == null) {
                break missingId;
            }

            // The root view must be a LinearLayout; it is not kept.
            LinearLayout rootLayout = (LinearLayout) view;
            return new GalvoVioBinding(rankFirst, rankSecond, rankThird);
        }
        // Reached only via break, with id holding the ID of the failing lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
