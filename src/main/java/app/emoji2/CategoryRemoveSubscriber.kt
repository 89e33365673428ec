/*
 * Reacts to the end of a category delete. On completion it hides the loading dialog, drops the
 * matching emoji panel provider and removes the category row from the fragment's adapter. On error
 * it hides the dialog and shows the error. The stream carries no values.
 */
package app.emoji2

import app.emoji.ui.EmojiTabProvider
import app.emoji3.ImageCategoryAdapter
import com.veldevio.sirius.ui.message.imageEmoji.model.ImageCategoryModel
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.ui.manager.IMUIManager

class CategoryRemoveSubscriber(
	private val fragment: ImageEmojiCategoryFragment,
	private val model: ImageCategoryModel
) : BaseSubscriber<Void?>() {
	override fun onComplete() {
		super.onComplete()
		fragment.dismissLoading()
		// Matches providers by category id, and only the first match is removed. If none matches,
		// the panel is left as it is.
		IMUIManager.allEmojiPanelProviders()
			.firstOrNull { (it as? EmojiTabProvider)?.category?.id == model.category.id }
			?.let {
				IMUIManager.removeEmojiPanelProvider(it.position())
			}
		(fragment.binding.recyclerView.getAdapter() as? ImageCategoryAdapter)?.removeCategory(model.category.id)
	}

	override fun onError(e: Throwable?) {
		super.onError(e)
		fragment.dismissLoading()
		e?.let(fragment::showError)
	}

	override fun onNext(t: Void?) = Unit
}
