/*
 * Registered in IMUIManager by sessionType(). A later provider for the same type replaces the
 * earlier one.
 */
package com.zenravan.im.android.ui.protocol

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH

/**
 * 会话渲染提供者: one per session type.
 */
abstract class IMBaseSessionIVProvider {

    abstract fun sessionType(): Int

    abstract fun viewHolder(lifecycleOwner: LifecycleOwner, viewType: Int, parent: ViewGroup): IMBaseSessionVH
}
