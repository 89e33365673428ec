package app.emoji2

import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import functions.ActivityResultHandler
import listener.EventListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.moment.MomentListFragment
import app.moment.VideoThumbnailTask
import app.plot.ui.PlotListFragment
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.fragment.viewholder.session.SessionHolderFunction

// Shared callback class; the behaviour is selected by kind
internal class DelegatingCallable(
	private val target: Any,
	private val kind: Int
) : ActivityResultHandler, SimpleBasePlayer.PositionSupplier, EventListener2 {
	/**
	 * Kind 6 expects a MomentListFragment target. Every other kind casts to PlotListFragment, so a
	 * mismatched kind throws ClassCastException.
	 */
	override fun onRefresh(e: RefreshLayout) {
		when (kind) {
			6 -> {
				MomentListFragment.refresh(target as MomentListFragment, e)
			}
			else -> {
				with(target as PlotListFragment) {
					this.loadPlots(false, true)
				}
			}
		}
	}

	/**
	 * Each kind fixes the target type. Any kind not listed runs its target as a one-argument
	 * function.
	 */
	override fun apply(input: Any): Any? {
		return when (kind) {
			0 -> {
				with(target as EmojiOrderUpdater) {
					this.invoke(input as ImageEmoji)
				}
			}
			7 -> {
				with(target as VideoThumbnailTask) {
					this.invoke(input)
				}
			}
			// The other kinds hold the IM layer's step as their target and run it.
			else -> (target as (Any) -> Any?).invoke(input)
		}
	}

	/**
	 * This path needs a Player target. It returns that player's content position.
	 */
	override fun get(): Long = with(target as Player) {
		this.contentPosition
	}
}
