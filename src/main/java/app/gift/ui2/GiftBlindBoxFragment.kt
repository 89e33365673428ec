/*
 * Shows the user's gold balance, a horizontal number picker, two tabs over a ViewPager2 and the
 * image of the currently chosen gift, and sends that gift. A choice arrives as a GiftSelect event
 * on XEventBus and goes through bindGift into selectedGift. sendGift combines selectedGift with
 * the picker's selected position, asks the overridable createSendRequest for a Flowable, and hands
 * the result to GiftSendSubscriber2, which calls back into refreshWallet. Every method reads the
 * binding assigned in onCreateView, and the colors come from the AppSession theme.
 */
package app.gift.ui2

import io.reactivex.Flowable
import adapter.NumberPickerAdapter
import adapter.TabPagerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.settings.handlers.ActionClickListener
import app.settings.handlers.DispatchClickListener
import app.ui.action.ClickRouter
import app.ui.binding.TabPagerWideBinding
import app.ui.handlers.PageClickRouter
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import java.util.Locale

open class GiftBlindBoxFragment : BaseLocationFragment() {

    /**
     * Assigned only in onCreateView; since it is lateinit, any method that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPagerWideBinding

     /**
      * Null means nothing is chosen, in which case sendGift shows gift_not_select instead of
      * sending; openBlindBox also reads it.
      */
     private var selectedGift: GiftVo? = null

    /**
     * After the base observation is set up, this subscribes to GiftSelect events. The payload is
     * cast with as GiftVo?, so a null payload clears the choice and hides the image, and a payload
     * of any other type throws ClassCastException.
     */
    final override fun observeScrollToTop() {
        super.observeScrollToTop()
        XEventBus.observe<Any?>(EventType.GiftSelect.value) { gift ->
            selectedGift = gift as GiftVo?
            bindGift(selectedGift)
        }
    }

    final override fun initData() {
        refreshWallet()
    }

    /**
     * Does nothing when AppSession has no wallet cached. A null signGolds counts as 0: signGolds
     * 30 shows linearContent with gift_title followed by 30, while 0 or null hides the row and
     * clears its text.
     */
    fun refreshWallet() {
        AppSession.userData.userWallet?.let { wallet ->
            binding.textThree.text = String.format(Locale.getDefault(), "%s%s", getString(R.string.menu_golds), wallet.golds)
            val signGolds = wallet.signGolds ?: 0L
            if (signGolds > 0) {
                binding.linearContent.visibility = View.VISIBLE
                binding.textTwo.text = String.format(Locale.getDefault(), "%s%s", getString(R.string.gift_title), signGolds)
            } else {
                binding.linearContent.visibility = View.GONE
                binding.textTwo.text = null
            }
        }

    }

    override fun initView() {
        binding.textThree.setTextColor(AppSession.theme.textColor(1))
        binding.textTwo.setTextColor(AppSession.theme.textColor(1))
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_open_right)
        icon?.setTint(AppSession.theme.textColor(1))
        binding.firstImage.setImageDrawable(icon)
        binding.linearContent.setOnClickListener(PageClickRouter(this,12))
        binding.divider.setBackgroundColor(AppSession.theme.backgroundColor(1))
        binding.avatarImage.shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
            setAllCornerSizes(AppUtils.dp2px(8F).toFloat())
        }.build()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Tapping a number only marks that position as selected in the adapter; sendGift reads it
        // back with getSelected and sends it as the position.
        val adapter = NumberPickerAdapter().apply {
            setListener(AdapterClickListener(this))
        }
        binding.recyclerView.adapter = adapter
        binding.textOne.setTextColor(AppSession.theme.textColor(1))
        // The mediator below indexes these labels by page position, so a pager adapter with more
        // than two pages would make tabs[position] throw IndexOutOfBoundsException.
        val tabs = listOf<String>(
            ContextCompat.getString(requireContext(), R.string.balance_gift_give_tab),
            ContextCompat.getString(requireContext(), R.string.balance_gift_get_tab),
        )
        binding.viewPager.adapter = TabPagerAdapter(requireActivity())
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        binding.tabLayout.removeAllTabs()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val layout = LayoutInflater.from(requireContext()).inflate(R.layout.tab_item_text, null)
            tab.customView = layout
            layout.findViewById<TextView>(R.id.tab_item_text).text = tabs[position]
            // Only the first tab starts in the selected style; later style changes come from
            // TabSelectionListener.
            setTabSelected(tab, position == 0)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
        binding.titleText.setShape(AppSession.theme.tintColor(), floatArrayOf(20F, 20F, 20F, 20F), false)
        binding.titleText.setTextColor(Color.WHITE)
        binding.titleText.setOnClickListener(DispatchClickListener(this, 15))
        binding.headerLayout.setOnClickListener(ActionClickListener(this, 14))
        binding.avatarImage.setOnClickListener(ClickRouter(this, 15))
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabPagerWideBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * The default returns null, which makes sendGift return without subscribing, so nothing is
     * sent unless a subclass overrides this. position is the picker's selected index.
     */
    open fun createSendRequest(vo: GiftVo, position: Int): Flowable<SendGiftResp>? {
        return null
    }

    /**
     * 选中礼物
     */
    fun bindGift(gift: GiftVo?) {
        selectedGift = gift
        // The image is shown only for a non-null, non-blank blindBoxImgUrl; a null gift or a blank
        // URL hides it.
        if (gift?.blindBoxImgUrl?.isNotBlank() == true) {
            IMImageLoader.displayImageUrl(binding.avatarImage, gift?.blindBoxImgUrl)
            binding.avatarImage.visibility = View.VISIBLE
        } else {
            binding.avatarImage.visibility = View.GONE
        }
    }

    /**
     * Opens the blind box page of the selected gift, if it has one.
     */
    fun openBlindBox() {
        selectedGift?.blindBoxUrl?.let { url ->
            WebAppActivity.Launcher.open(requireActivity(), url)
        }
    }

    /**
     * Returns without any message if the list has no NumberPickerAdapter or createSendRequest
     * returns null; shows gift_not_select if no gift is chosen.
     */
    fun sendGift() {
        val adapter = (binding.recyclerView.adapter as? NumberPickerAdapter) ?: return
        val gift = selectedGift ?: run {
            showMessageRes(R.string.gift_not_select)
            return
        }
        val position = adapter.getSelected()
        // The subscriber is created before the request and is dropped if the request is null. It
        // receives the same gift and position so that on success it can update that gift's count
        // and report both to the host activity.
        val subscriber = GiftSendSubscriber2(this@GiftBlindBoxFragment, gift, position)
        val observable = createSendRequest(gift, position) ?: return
        observable.compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }


    open fun onSendFinished() {}

    /**
     * Holds the same adapter that sendGift later reads, so each click changes the selection that
     * will be sent.
     */
    internal class AdapterClickListener(private val adapter: NumberPickerAdapter) : NumberPickerAdapter.OnNumberClickListener {
        override fun onNumberClick(position: Int, view: View) {
            adapter.setSelected(position)
        }
    }

    /**
     * It is nested but not inner, so it holds no fragment reference and restyles tabs only through
     * the companion's setTabSelected. Reselecting a tab leaves its style unchanged.
     */
    internal class TabSelectionListener() : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            setTabSelected(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            setTabSelected(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    companion object {
        /**
         * A selected tab gets textColor(1) at 16sp and an unselected one gets textColor(4) at
         * 14sp. A tab with no tab_item_text view is left unchanged.
         */
        private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
            val color = if (selected) AppSession.theme.textColor(1) else AppSession.theme.textColor(4)
            val textView = tab.customView?.findViewById<TextView>(R.id.tab_item_text)
            if (textView != null) {
                textView.setTextColor(color)
                if (selected) {
                    textView.textSize = 16F
                } else {
                    textView.textSize = 14F
                }
            }
        }
    }

}
