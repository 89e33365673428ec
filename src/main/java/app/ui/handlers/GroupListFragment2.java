/*
 * Group list page filtered by a category passed in the fragment arguments. initView reads the
 * category and turns off item clicks for two special category ids. reload queries one page of
 * groups for that category and sends the adapter's current item count as the start position when
 * loading more. Its subscriber then ends the refresh or load-more indicator and replaces or
 * appends the adapter data.
 */
package app.ui.handlers;

import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.AppSession;
import app.group.GroupListAdapter;

import com.veldevio.sirius.repository.api.group.vo.GroupCategoryVo;
import com.veldevio.sirius.repository.api.group.vo.QueryGroupsRes;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.RxTransform;

public final class GroupListFragment2 extends GroupListFragment {

    /**
     * Reads the parcelable stored under "category", using the typed getParcelable overload on API
     * 33 and above and the older untyped call with a cast below that. Returns null when there are
     * no arguments or no value under that key.
     */
    private final GroupCategoryVo getCategory() {
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = this.getArguments();
            return arguments != null ? arguments.getParcelable("category", GroupCategoryVo.class) : null;
        } else {
            Bundle arguments = this.getArguments();
            return arguments != null ? (GroupCategoryVo) arguments.getParcelable("category") : null;
        }
    }

    @Override
    public final void initView() {
        super.initView();
        GroupCategoryVo category = this.getCategory();
        if (category != null) {

            // An adapter that is not a GroupListAdapter, or a missing one, skips the click change
            // below.
            RecyclerView.Adapter<?> rawAdapter = this.getBinding().banner.getAdapter();

            GroupListAdapter adapter = rawAdapter instanceof GroupListAdapter ? (GroupListAdapter) rawAdapter : null;

            // Categories -3 and -4 put the adapter in its disabled-click mode
            if (adapter != null && (category.getId() == -3L || category.getId() == -4L)) {
                adapter.disableClick();
            }
        }

    }

    @Override
    public final void reload(boolean loadMore, boolean refresh) {
        // Without a category or a GroupListAdapter no request is sent and the indicator is not
        // ended here.
        GroupCategoryVo category = this.getCategory();
        if (category != null) {

            RecyclerView.Adapter<?> rawAdapter = this.getBinding().banner.getAdapter();

            GroupListAdapter adapter = rawAdapter instanceof GroupListAdapter ? (GroupListAdapter) rawAdapter : null;
            if (adapter != null) {
                // Stores the start position sent with the query: when loading more with 20 items
                // shown, the next page starts at 20; a refresh starts at 0.
                this.setState(loadMore ? adapter.getItemCount() : 0);

                BaseSubscriber subscriber = new BaseSubscriber<QueryGroupsRes>() {
                    @Override
                    public final void onError(Throwable th) {
                        super.onError(th);
                        // A null throwable leaves the refresh or load-more indicator running and
                        // shows nothing.
                        if (th != null) {
                            if (loadMore) {
                                // On failure load-more is ended with false and refresh with true,
                                // the same flag onNext computes from a short page.
                                GroupListFragment2.this.getBinding().banner.finishLoadMore(false);
                            } else {
                                GroupListFragment2.this.getBinding().banner.finishRefresh(true);
                            }

                            GroupListFragment2.this.showError(th);
                        }

                    }

                    @Override
                    public final void onNext(QueryGroupsRes result) {
                        if (result != null) {
                            // A page shorter than getMaxResults marks the end; with a maximum of
                            // 20, a page of 20 leaves more to load, while 7 means no more.
                            boolean noMore = result.getGroups().size() < GroupListFragment2.this.getMaxResults();
                            if (loadMore) {
                                GroupListFragment2.this.getBinding().banner.finishLoadMore(noMore);
                            } else {
                                GroupListFragment2.this.getBinding().banner.finishRefresh(noMore);
                            }

                            RecyclerView.Adapter<?> adapterRaw = GroupListFragment2.this.getBinding().banner.getAdapter();

                            // Unlike initView, this cast is not checked with instanceof, so it
                            // depends on the list still holding a GroupListAdapter when the
                            // response arrives.
                            GroupListAdapter adapter = (GroupListAdapter) adapterRaw;
                            if (adapter != null) {
                                // Load-more appends the page to the existing items; a refresh
                                // replaces all of them.
                                if (loadMore) {
                                    adapter.addData(result.getGroups());
                                } else {
                                    adapter.setData(result.getGroups());
                                }

                            }
                        }

                    }
                };

                // Sends the category id, the page size and the start position set above; the
                // subscriber is registered with the fragment after the request begins.
                AppSession.getGroupApi()
                        .queryGroups(category.getId(), this.getMaxResults(), this.getState())
                        .compose(RxTransform.INSTANCE.flowableToMain())
                        .subscribe(subscriber);

                this.addSubscriber(subscriber);
            }
        }

    }
}
