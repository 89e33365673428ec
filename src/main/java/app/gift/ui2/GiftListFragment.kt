/*
 * Shows a four-column grid of gifts and links it with the GiftSelect event bus. The gifts come
 * from the regular gift list or from the bag, depending on the tab argument. Tapping a gift posts
 * that gift as GiftSelect, and resuming the screen posts GiftSelect with null. addGift sets the
 * adapter's selected gift, and the companion's selectGift pushes an updated gift into the adapter.
 * The binding is created in onCreateView, so initView must run after it, or the lateinit access
 * throws.
 */
package app.gift.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.observers.BagGiftUpdateListener
import app.ui.binding.RecyclerBinding2
import adapter.GiftAdapter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.FragmentObserver

open class GiftListFragment : BaseLocationFragment() {

    val adapter: GiftAdapter = GiftAdapter()
    private lateinit var binding: RecyclerBinding2

    override fun observeScrollToTop() {
        super.observeScrollToTop()
        XEventBus.observe(this, EventType.GiftSelect.value, FragmentObserver(this, 2))
        XEventBus.observe(this, EventType.BagGiftUpdate.value, BagGiftUpdateListener(this, 5))
    }

    override fun initData() {
        // A missing tab argument counts as 0, so tab 0 queries the "common" list and only a
        // non-zero tab loads bag gifts.
        val sceneFlow = arguments?.getInt("tab") ?: 0
        val observer = GiftListSubscriber(this)
        val single = if (sceneFlow == 0) {
            AppSession.giftApi.queryGifts("common")
        } else {
            AppSession.giftApi.queryBagGifts()
        }
        single
            .compose(RxTransform.flowableToMain())
            .subscribe(observer)
        addSubscriber(observer)
    }

    override fun initView() {
        // With nested scrolling off, the grid does not dispatch its scrolls to a nested-scrolling
        // parent.
        binding.recyclerView.setNestedScrollingEnabled(false)
        val layoutManager = GridLayoutManager(getContext(), 4)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        adapter.setClickListener(object : GiftAdapter.OnGiftClickListener {

            override fun onGiftClick(gift: GiftVo, view: View) {
                XEventBus.post(EventType.GiftSelect.value, gift)
            }
        })
    }

    open fun postSelectEvent() {
        XEventBus.post(EventType.GiftSelect.value, null)
    }

    open fun addGift(bagGift: GiftVo?) {
        adapter.setSelectedGift(bagGift)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_simple_recycler_view, container, false)
        binding = RecyclerBinding2.bind(root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Every resume sends GiftSelect with no gift; subclasses can change this by overriding
        // postSelectEvent.
        postSelectEvent()
    }

    companion object {

        @JvmStatic
        fun selectGift(receiver: GiftListFragment, param: GiftVo) {
            receiver.adapter.updateGift(param)
        }
    }
}
