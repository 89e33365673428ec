/*
 * Loads a user's gift wall and shows it in a four-column grid. loadGiftWall queries the wall for
 * the user passed in the arguments, or with a null id when none was given. On failure its
 * subscriber ends the load-more state as failed and shows the error. On success it hands the
 * result to onGiftWallLoaded, which ends load-more as successful and fills the adapter. The screen
 * also observes the GiftWallReward event.
 */
package app.gift.ui2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import callbacks.SwitchCallback
import app.lantaria.LantaRiaEventObserver
import app.ui.binding.ConstraintListBinding
import com.veldevio.sirius.repository.api.gift.vo.QueryGiftWallVoRes
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import adapter.GiftWallAdapter

class GiftWallFragment : BaseLocationFragment() {

    lateinit var binding: ConstraintListBinding

    private val userVo: BasisUserVo?
        get() = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("userVo", BasisUserVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("userVo")
        }

    override fun observeScrollToTop() {
        super.observeScrollToTop()
        XEventBus.observe(EventType.GiftWallReward.value, LantaRiaEventObserver(this, 4))
    }

    override fun initData() {
        loadGiftWall()
    }

    override fun initView() {
        val layoutManager = GridLayoutManager(requireContext(), 4)
        val adapter = GiftWallAdapter()
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnLoadMoreListener(SwitchCallback(this, 14))
    }

    fun loadGiftWall() {
        val observer = object : BaseSubscriber<QueryGiftWallVoRes>() {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // A null error skips both steps, so the load-more indicator is left as it was.
                e?.let {
                    binding.recyclerView.finishLoadMore(false)
                    showError(it)
                }
            }

            override fun onNext(t: QueryGiftWallVoRes) {
                onGiftWallLoaded(this@GiftWallFragment, t)
            }
        }
        val targetUserId = userVo?.id
        val request = AppSession.giftApi.queryGiftWall(targetUserId)
        // If queryGiftWall returns null, nothing is subscribed, yet the observer is still passed
        // to addSubscriber below.
        request?.compose(RxTransform.flowableToMain())?.subscribe(observer)
        addSubscriber(observer)
    }

    companion object {

        @JvmStatic
        fun onGiftWallLoaded(receiver: GiftWallFragment, data: QueryGiftWallVoRes) {
            receiver.binding.recyclerView.finishLoadMore(true)

            // Load-more is finished before this check, so a grid without a GiftWallAdapter still
            // leaves the loading state but gets no data.
            val adapter = receiver.binding.recyclerView.getAdapter() as? GiftWallAdapter ?: return
            // Items are selectable only when no userVo argument was passed.
            adapter.setSelectable(receiver.userVo == null)
            adapter.setData(data.giftWalls)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConstraintListBinding.inflate(inflater, container)
        return binding.root
    }
}
