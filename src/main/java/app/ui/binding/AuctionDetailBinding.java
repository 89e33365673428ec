/*
 * Inflates the fragment_notifications layout and resolves three custom auction sections, for
 * charts, the post and the estimated price, into typed fields. inflate does the inflation and the
 * ID checks in one step, so the caller gets either a complete binding around a RelativeLayout root
 * or an exception naming the first missing section.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.auction.layout.AuctionChartsLayout;
import com.veldevio.sirius.ui.auction.layout.AuctionPostLayout;
import com.veldevio.sirius.ui.auction.layout.EstimatePriceLayout;

import views.ViewFinder;

public final class AuctionDetailBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final AuctionChartsLayout chartsLayout;
    
    @NonNull
    public final AuctionPostLayout postLayout;
    
    @NonNull
    public final EstimatePriceLayout priceLayout;

    private AuctionDetailBinding(@NonNull RelativeLayout rootView, @NonNull AuctionChartsLayout chartsLayout, @NonNull AuctionPostLayout postLayout, @NonNull EstimatePriceLayout priceLayout) {
        this.rootView = rootView;
        this.chartsLayout = chartsLayout;
        this.postLayout = postLayout;
        this.priceLayout = priceLayout;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuctionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view, and
        // the caller still has to add getRoot() to a parent; a null root is accepted.
        View view = inflater.inflate(R.layout.fragment_notifications, root, false);
        // Assigned before each lookup so the message below names the first missing view.
        int id;
        missingId: {
            id = R.id.charts_layout;
            AuctionChartsLayout chartsLayout = ViewFinder.findView(R.id.charts_layout, view);
            if (chartsLayout != null) {
                id = R.id.post_layout;
                AuctionPostLayout postLayout = ViewFinder.findView(R.id.post_layout, view);
                if (postLayout != null) {
                    id = R.id.price_layout;
                    EstimatePriceLayout priceLayout = ViewFinder.findView(R.id.price_layout, view);
                    if (priceLayout != null) {
                        // The inflated view must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        return new AuctionDetailBinding((RelativeLayout) view, chartsLayout, postLayout, priceLayout);
                    }
                }
            }
            break missingId;
        }
        // For example, a missing price_layout gives "Missing required view with ID:
        // com.veldevio.sirius:id/price_layout".
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
