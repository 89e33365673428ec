/*
 * Lists the user's image-emoji categories in a pull-to-refresh RecyclerView. Selecting one opens
 * it in ImageEmojiActivity, and deleting one first asks for confirmation in a dialog. Categories
 * load at initData, on pull-to-refresh and whenever a MineEmojiCategoryUpdate event arrives.
 * Results reach the adapter on the main thread through showCategories. onCreateView must set
 * binding before initView or showCategories use it.
 */
package app.emoji2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.EventType
import app.chat.message.BaseLocationFragment
import app.emoji3.ImageCategoryAdapter
import app.hall.EventObserver
import app.search.SearchResultMapper
import app.ui.binding.RecyclerBinding
import app.ui.handlers.ConfigCallbackRouter
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.imageEmoji.ImageEmojiActivity
import com.veldevio.sirius.ui.message.imageEmoji.model.ImageCategoryModel
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import io.reactivex.Flowable

open class ImageEmojiCategoryFragment : BaseLocationFragment() {
	/**
	 * Category id -1 can never be deleted. Subclasses may narrow this further.
	 */
	open fun canDeleteCategory(model: ImageCategoryModel): Boolean = model.category.id != -1L

	/**
	 * Assigned in onCreateView and also read by CategoryRemoveSubscriber, so it must be set before
	 * either is used.
	 */
	internal lateinit var binding: RecyclerBinding
	override fun observeScrollToTop() {
		super.observeScrollToTop()
		XEventBus.observe(
			this,
			EventType.MineEmojiCategoryUpdate.value,
			EventObserver<Any?> { loadCategories() }
		)
	}

	override fun initData() {
		loadCategories()
	}

	override fun initView() {
		val adapter = ImageCategoryAdapter()
		// Ignores any object that is not an ImageCategoryModel, as well as any action other than
		// "select" or "delete".
		adapter.setListener { o, action ->
			val model = o as? ImageCategoryModel ?: return@setListener
			when (action) {
				"select" -> {
					this.openCategory(model)
				}

				"delete" -> {
					// The dialog appears only when the host activity is a BaseActivity. The delete
					// itself happens in EmojiCategoryDeleteClickListener after the user confirms.
					if (!canDeleteCategory(model)) return@setListener
					(activity as? BaseActivity)?.let { host -> BaseActivity.showSingleButtonDialog(host,
						getString(R.string.delete_category),
						EmojiCategoryDeleteClickListener(this, model)
					) }
				}
			}
		}
		binding.recyclerView.setLayoutManager(LinearLayoutManager((context)))
		binding.recyclerView.setRefreshEnabled(true)
		binding.recyclerView.setAdapter(adapter)
		binding.recyclerView.setOnRefreshListener { loadCategories() }
	}

	fun loadCategories() {
		val subscriber = object : BaseSubscriber<List<ImageCategoryModel?>?>() {
			override fun onError(e: Throwable?) {
				super.onError(e)
				e?.let(this@ImageEmojiCategoryFragment::showError)
			}

			override fun onNext(t: List<ImageCategoryModel?>?) {
				t?.let(this@ImageEmojiCategoryFragment::showCategories)
			}
		}
		// The loading step is built by ConfigCallbackRouter and cast to a Flowable of category
		// models. flowableToMain then delivers the results on the main thread, where
		// showCategories touches views.
		Flowable.just("").flatMap(
			{ ConfigCallbackRouter(SearchResultMapper(1), 5).apply(it) as Flowable<List<ImageCategoryModel?>> }
		)
			.compose(RxTransform.flowableToMain<List<ImageCategoryModel?>>())
			.subscribe(subscriber)
		// Registered with the base fragment so it is tracked with the fragment's other
		// subscriptions.
		addSubscriber(subscriber)
	}

	fun showCategories(vos: List<ImageCategoryModel?>) {
		// Ends the refresh indicator, then drops null entries before they reach the adapter.
		binding.recyclerView.finishRefresh(true)
		(binding.recyclerView.getAdapter() as? ImageCategoryAdapter)?.setData(vos.filterNotNull())
	}

	open fun openCategory(category: ImageCategoryModel) {
		val context: Context = requireActivity()
		val intent = Intent(context, ImageEmojiActivity::class.java)
		// Only the inner category object is passed to the activity, under the key "category".
		intent.putExtra("category", category.category)
		context.startActivity(intent)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = RecyclerBinding
			.inflate(
				inflater,
				container
			)
		return binding.root
	}
}
