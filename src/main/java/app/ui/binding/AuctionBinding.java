/*
 * Inflates the auction fragment layout and looks up eight required children by ID, storing them in
 * public final fields next to the RelativeLayout root that getRoot returns. The constructor is
 * private, so inflate is the only way to get an instance. Each lookup runs in turn inside a
 * labeled block, and a null result breaks out so the thrown exception names the first missing
 * view. The included bar is wrapped in an EmptyStateBinding instead of being kept as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.auction.layout.AuctionChartsLayout;
import com.veldevio.sirius.ui.auction.layout.AuctionPostLayout;
import com.veldevio.sirius.ui.auction.layout.AuctionPriceLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ViewFinder;

/**
 * 拍卖页的视图绑定。
 */
@SuppressWarnings("unused")
public final class AuctionBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AuctionChartsLayout chartsLayout;

  /**
   * Wraps the view found under included_bar, so callers reach its parts through this nested
   * binding rather than through the raw included view.
   */
  @NonNull
  public final EmptyStateBinding includedBar;

  @NonNull
  public final AuctionPostLayout postLayout;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final AuctionPriceLayout priceLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View overlay;

  /**
   * Root of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  private AuctionBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backImage,
      @NonNull AuctionChartsLayout chartsLayout, @NonNull AuctionPostLayout postLayout,
      @NonNull RelativeLayout priceContainer, @NonNull AuctionPriceLayout priceLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EmptyStateBinding includedBar,
      @NonNull View overlay) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.chartsLayout = chartsLayout;
    this.postLayout = postLayout;
    this.priceContainer = priceContainer;
    this.priceLayout = priceLayout;
    this.refreshLayout = refreshLayout;
    this.includedBar = includedBar;
    this.overlay = overlay;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root detached, so the caller must add it to
    // a hierarchy, and the root's own layout_ attributes are not applied here.
    View rootView = inflater.inflate(R.layout.fragment_auction, null, false);
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing, which is what the error message reports.
    int id;
    missingId: {
      id = R.id.back_image;
      AppCompatImageView backImage = ((AppCompatImageView) ViewFinder.findChildViewById(id, rootView));
      if (backImage == null) {
        break missingId;
      }

      id = R.id.charts_layout;
      AuctionChartsLayout chartsLayout = ((AuctionChartsLayout) ViewFinder.findChildViewById(id, rootView));
      if (chartsLayout == null) {
        break missingId;
      }

      id = R.id.post_layout;
      AuctionPostLayout postLayout = ((AuctionPostLayout) ViewFinder.findChildViewById(id, rootView));
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ((RelativeLayout) ViewFinder.findChildViewById(id, rootView));
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_layout;
      AuctionPriceLayout priceLayout = ((AuctionPriceLayout) ViewFinder.findChildViewById(id, rootView));
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) ViewFinder.findChildViewById(id, rootView));
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.included_bar;
      View includedBar = ViewFinder.findChildViewById(id, rootView);
      if (includedBar == null) {
        break missingId;
      }
      // The bind call runs only once the included view is known to be non-null.
      EmptyStateBinding includedBarBinding = EmptyStateBinding.bind(includedBar);

      id = R.id.overlay;
      View overlay = ViewFinder.findChildViewById(id, rootView);
      if (overlay == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after every lookup has passed, so a layout whose
      // root is another type fails with ClassCastException rather than the missing-view error.
      return new AuctionBinding((RelativeLayout) rootView, backImage, chartsLayout, postLayout,
          priceContainer, priceLayout, refreshLayout, includedBarBinding, overlay);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:id/name form,
    // so a missing overlay, for example, is reported by its entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
