package com.zenravan.im.android.ui.fragment.viewholder

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable

/**
 * A list row tied to the lifecycle of the screen that holds it: what it subscribes to goes into
 * disposable, which is cleared when the row is recycled and when the screen is destroyed.
 */
open class IMBaseVH(val lifecycleOwner: LifecycleOwner, itemView: View) :
    RecyclerView.ViewHolder(itemView), LifecycleEventObserver {

    val disposable = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onViewDestroyed()
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    open fun onViewAttached() {
    }

    open fun onViewDetached() {
    }

    open fun onViewRecycled() {
        disposable.clear()
    }

    open fun onViewDestroyed() {
        disposable.clear()
    }
}
