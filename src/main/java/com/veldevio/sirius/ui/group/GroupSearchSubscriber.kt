/*
 * Holds one search request's append flag and forwards that request's result or error to
 * GroupSearchActivity. super.onError runs first, and only a non-null throwable reaches
 * onQueryFailed.
 */
package com.veldevio.sirius.ui.group

import com.veldevio.sirius.repository.api.group.vo.QueryGroupsRes
import com.zenravan.im.android.core.base.BaseSubscriber

class GroupSearchSubscriber(private val activity: GroupSearchActivity, private val isAppend: Boolean) :
    BaseSubscriber<QueryGroupsRes>() {

    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        throwable?.let {
            GroupSearchActivity.onQueryFailed(activity, it, isAppend)
        }
    }

    override fun onNext(t: QueryGroupsRes) {
        GroupSearchActivity.onQuerySucceeded(activity, t, isAppend)
    }
}
