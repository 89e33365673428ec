/*
 * Binds an already inflated layout, whose root must be a LinearLayout, to its header row, ranking
 * top section and list. bind looks up each child by ID in order and stops at the first absent one,
 * reporting it in a NullPointerException. When all three are found it returns a holder for them.
 * No root is stored, so callers keep their own reference to the view they passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.gift.rank.layout.GalvoVioTopLayout;

public final class GalvoVioBinding2 {
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final GalvoVioTopLayout rankTopLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private GalvoVioBinding2(
            @NonNull LinearLayout headerLayout,
            @NonNull GalvoVioTopLayout rankTopLayout,
            @NonNull RecyclerView recyclerView) {
        this.headerLayout = headerLayout;
        this.rankTopLayout = rankTopLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * bind never inflates anything; rootView must already contain the header_layout_2,
     * rank_top_layout and recycler_view_3 children.
     */
    @NonNull
    public static GalvoVioBinding2 bind(@NonNull View rootView) {
        int id;
        // If a lookup yields null, break leaves id set to that child's ID so the code after the
        // block can name it.
        missingId: {
            id = R.id.header_layout_2;
            LinearLayout headerLayout = (LinearLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.rank_top_layout;
            GalvoVioTopLayout rankTopLayout = (GalvoVioTopLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (rankTopLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view_3;
            RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // Checks the root type; the root itself is not kept.
            LinearLayout root = (LinearLayout) rootView;
            return new GalvoVioBinding2(headerLayout, rankTopLayout, recyclerView);
        }
        // This line is reached only through a break; for example, a missing list gives the
        // resource name of recycler_view_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
