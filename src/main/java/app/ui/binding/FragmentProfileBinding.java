/*
 * Inflates the fragment_profile layout and binds fifteen of its views, from the header icons and
 * app bar to the tab strip, divider and pager, behind one RelativeLayout root. inflate(inflater,
 * parent) does the work. It searches for eighteen children in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names it, so a partly filled binding is never
 * returned. The three-argument overload runs that same inflation and then optionally adds the root
 * to the parent. Three of the searched children are required but not kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.BgAppBarLayout;
import com.veldevio.sirius.ui.main.layout.ActivityBannerLayout;
import com.veldevio.sirius.ui.user.layout.MineDataLayout;
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout;
import com.veldevio.sirius.ui.user.layout.UserTagLayout;

import views.ViewFinder;

public final class FragmentProfileBinding {

    /**
     * Reachable only through getRoot(). It is the inflated layout root itself, not a child found
     * by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    /**
     * Typed as the app's BgAppBarLayout subclass, so the layout must declare that class for
     * app_bar or the cast in inflate fails.
     */
    @NonNull
    public final BgAppBarLayout appBar;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ActivityBannerLayout bannerLayout;

    @NonNull
    public final MineDataLayout mineDataLayout;

    @NonNull
    public final UserTagLayout userTagLayout;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final UserInfoPreviewLayout userInfoPreviewLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as a plain View, so the layout may use any view class for divider_2 without a cast
     * failing.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments follow the field order. Only the root and the fifteen stored views come in; the
     * three checked-only children are left out.
     */
    private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView moreIcon, @NonNull AppCompatImageView menuIcon, @NonNull BgAppBarLayout appBar, @NonNull LinearLayout tabContainer, @NonNull ActivityBannerLayout bannerLayout, @NonNull MineDataLayout mineDataLayout, @NonNull UserTagLayout userTagLayout, @NonNull LinearLayout infoContainer, @NonNull UserInfoPreviewLayout userInfoPreviewLayout, @NonNull TabLayout tabLayout, @NonNull View divider, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.searchIcon = searchIcon;
        this.moreIcon = moreIcon;
        this.menuIcon = menuIcon;
        this.appBar = appBar;
        this.tabContainer = tabContainer;
        this.bannerLayout = bannerLayout;
        this.mineDataLayout = mineDataLayout;
        this.userTagLayout = userTagLayout;
        this.infoContainer = infoContainer;
        this.userInfoPreviewLayout = userInfoPreviewLayout;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each nested if guards one lookup, and the nesting mirrors the search order. Moving a lookup
     * changes which missing view is reported when several are absent.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Set by exactly one else branch, naming the first lookup that returned null. The success
        // path returns before id is ever read.
        int id;
        // The parent supplies layout params for the root, but with false the root is not attached.
        // The three-argument overload handles attaching.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // container_2 must exist and be a CoordinatorLayout or inflate fails, even though the
        // binding keeps no reference to it.
        CoordinatorLayout container = (CoordinatorLayout) ViewFinder.findChildView(R.id.container_2, root);
        if (container != null) {
            AppCompatImageView backIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.back_icon, root);
            if (backIcon != null) {
                AppCompatImageView shareIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.share_icon, root);
                if (shareIcon != null) {
                    AppCompatImageView searchIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.search_icon, root);
                    if (searchIcon != null) {
                        AppCompatImageView moreIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.more_icon, root);
                        if (moreIcon != null) {
                            AppCompatImageView menuIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.menu_icon, root);
                            if (menuIcon != null) {
                                BgAppBarLayout appBar = (BgAppBarLayout) ViewFinder.findChildView(R.id.app_bar, root);
                                if (appBar != null) {
                                    LinearLayout tabContainer = (LinearLayout) ViewFinder.findChildView(R.id.tab_container, root);
                                    if (tabContainer != null) {
                                        ActivityBannerLayout bannerLayout = (ActivityBannerLayout) ViewFinder.findChildView(R.id.banner_layout, root);
                                        if (bannerLayout != null) {
                                            // Like container_2, coordinator_container is only a
                                            // required check. The cast fails if the view found
                                            // there is not a LinearLayout.
                                            LinearLayout coordinatorContainer = (LinearLayout) ViewFinder.findChildView(R.id.coordinator_container, root);
                                            if (coordinatorContainer != null) {
                                                MineDataLayout mineDataLayout = (MineDataLayout) ViewFinder.findChildView(R.id.mine_data_layout, root);
                                                if (mineDataLayout != null) {
                                                    // action_container is also checked but not stored.
                                                    // Its cast expects the appcompat LinearLayoutCompat
                                                    // type.
                                                    LinearLayoutCompat actionContainer = (LinearLayoutCompat) ViewFinder.findChildView(R.id.action_container, root);
                                                    if (actionContainer != null) {
                                                        UserTagLayout userTagLayout = (UserTagLayout) ViewFinder.findChildView(R.id.user_tag_layout, root);
                                                        if (userTagLayout != null) {
                                                            LinearLayout infoContainer = (LinearLayout) ViewFinder.findChildView(R.id.info_container, root);
                                                            if (infoContainer != null) {
                                                                UserInfoPreviewLayout userInfoPreviewLayout = (UserInfoPreviewLayout) ViewFinder.findChildView(R.id.user_info_preview_layout, root);
                                                                if (userInfoPreviewLayout != null) {
                                                                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tab_layout_2, root);
                                                                    if (tabLayout != null) {
                                                                        // No cast here, so any View found under divider_2 is
                                                                        // accepted.
                                                                        View divider = ViewFinder.findChildView(R.id.divider_2, root);
                                                                        if (divider != null) {
                                                                            // view_pager_2 is the last lookup, so reaching its
                                                                            // success branch means all eighteen children were
                                                                            // found.
                                                                            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.view_pager_2, root);
                                                                            if (viewPager != null) {
                                                                                // The cast assumes the layout root is a
                                                                                // RelativeLayout. The arguments must match the
                                                                                // constructor's parameter order exactly, because
                                                                                // several share a type and a swap would still
                                                                                // compile.
                                                                                return new FragmentProfileBinding((RelativeLayout) root, backIcon, shareIcon, searchIcon, moreIcon, menuIcon, appBar, tabContainer, bannerLayout, mineDataLayout, userTagLayout, infoContainer, userInfoPreviewLayout, tabLayout, divider, viewPager);
                                                                            } else {
                                                                                id = R.id.view_pager_2;
                                                                            }
                                                                        } else {
                                                                            id = R.id.divider_2;
                                                                        }
                                                                    } else {
                                                                        id = R.id.tab_layout_2;
                                                                    }
                                                                } else {
                                                                    id = R.id.user_info_preview_layout;
                                                                }
                                                            } else {
                                                                id = R.id.info_container;
                                                            }
                                                        } else {
                                                            id = R.id.user_tag_layout;
                                                        }
                                                    } else {
                                                        id = R.id.action_container;
                                                    }
                                                } else {
                                                    id = R.id.mine_data_layout;
                                                }
                                            } else {
                                                id = R.id.coordinator_container;
                                            }
                                        } else {
                                            id = R.id.banner_layout;
                                        }
                                    } else {
                                        id = R.id.tab_container;
                                    }
                                } else {
                                    id = R.id.app_bar;
                                }
                            } else {
                                id = R.id.menu_icon;
                            }
                        } else {
                            id = R.id.more_icon;
                        }
                    } else {
                        id = R.id.search_icon;
                    }
                } else {
                    id = R.id.share_icon;
                }
            } else {
                id = R.id.back_icon;
            }
        } else {
            // Example: if back_icon through app_bar are found but tab_container is missing, the
            // chain stops there, id is tab_container, and banner_layout onward are never searched.
            id = R.id.container_2;
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        // The NullPointerException then propagates to whoever called inflate.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** As inflate(inflater, parent); with attachToParent the root is also added to parent. */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false through the two-argument method, so the root has
        // parent layout params but no parent yet.
        FragmentProfileBinding binding = inflate(inflater, parent);
        // Attaching needs both the flag and a non-null parent. With a null parent the flag is
        // ignored and the root stays detached. When attached, the root is appended after the
        // parent's existing children.
        if (attachToParent && parent != null) {
            parent.addView(binding.getRoot());
        }
        // The same binding is returned whether or not the root was attached.
        return binding;
    }
}
