/*
 * Shows a list of AI voices for a plot role and records which one the user picks. initView builds
 * the adapter, queries voices by the role's sex and hands the results to AIVoiceSubscriber, which
 * calls back into onVoicesLoaded or onLoadError. selectedVoice is the state shared by the pick
 * handlers and onDestroyView: the adapter's "use" action or useDefaultVoice sets it, and
 * onDestroyView posts it once as a PlotRoleSetAIVoice event, with null meaning no voice was
 * chosen.
 */
package app.plot.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import media.player.AudioPlayer
import app.EventType
import app.chat.message.BaseLocationFragment
import app.voice.AIVoiceActionListener
import app.plot.adapter.AIVoiceAdapter
import app.settings.handlers.FragmentClickListener
import app.ui.binding.RefreshListBinding5
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.repository.api.aimedia.vo.QueryAIVoicesRes
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus

/**
 * AI音色选择
 */
class AIVoiceSelectFragment : BaseLocationFragment() {

    companion object {
        @JvmStatic()
        fun onVoicesLoaded(fragment: AIVoiceSelectFragment, res: QueryAIVoicesRes) {
            // A page shorter than maxResults means the list is exhausted, so with 20 expected and
            // 12 returned, paging stops.
            val nomore = res.voices.size < fragment.maxResults
            fragment.binding.listView.setNoMore(nomore)

            // Results are delivered only when the list holds an AIVoiceAdapter; otherwise they are
            // dropped.
            val adapter = fragment.binding.listView.getAdapter()
            if (adapter is AIVoiceAdapter) {
                adapter.setData(res.voices)
            }
        }

        @JvmStatic
        fun onLoadError(fragment: AIVoiceSelectFragment, err: Throwable) {
            // Paging is closed on error so the list does not keep requesting after a failed query.
            fragment.binding.listView.setNoMore(true)
            fragment.showError(err)
        }

        /** No voice is chosen (the role keeps the default one) and the sheet closes. */
        @JvmStatic
        fun useDefaultVoice(fragment: AIVoiceSelectFragment) {
            fragment.selectedVoice = null
            (fragment.parentFragment as? BottomSheetDialogFragment)?.dismiss()
        }

        /**
         * A null voice is stored as-is and later posted as null, the same as useDefaultVoice.
         */
        @JvmStatic
        fun setSelectedVoice(fragment: AIVoiceSelectFragment, voice: AIVoice?){
            fragment.selectedVoice = voice
        }
    }

    private lateinit var binding: RefreshListBinding5
    /**
     * Read only in onDestroyView, so a pick takes effect only when this view is torn down.
     */
    private var selectedVoice: AIVoice? = null

    override fun initView() {
        val adapter = AIVoiceAdapter()
        adapter.setActionListener(object : AIVoiceActionListener{
            override fun onAction(ob: Any, action: String) {
                // Only the "use" action is handled; any other action string is ignored.
                if (action == "use"){
                    // A non-AIVoice payload becomes null, which is posted like "no voice".
                    val voice = ob as? AIVoice
                    setSelectedVoice(this@AIVoiceSelectFragment, voice)

                    val parent = parentFragment
                    (parent as? BottomSheetDialogFragment)?.dismiss()
                }
            }
        })
        binding.listView.setAdapter(adapter)
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.emptyText.setTextColor(Color.WHITE)
        binding.emptyText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)
        binding.emptyText.setOnClickListener(FragmentClickListener(this, 13))

        // Skips the query when the list does not hold an AIVoiceAdapter, since onVoicesLoaded
        // could not deliver the results.
        if (binding.listView.getAdapter() !is AIVoiceAdapter) return
        state = 0

        val subscriber = AIVoiceSubscriber(this)

        // API 33 and above use the typed getParcelable overload; older versions use the untyped
        // one.
        val role = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("role", PlotRoleVo::class.java)
        else
            arguments?.getParcelable<PlotRoleVo>("role")
        // Falls back to the Women sex value when there is no role argument or the role has no sex.
        AppSession.lantaRiaApi
            .queryVoices(role?.sex ?: SexType.Women.value)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)

        // Registers the subscriber with the base fragment.
        addSubscriber(subscriber)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding5.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Posts even when nothing was picked, so listeners always receive an event, possibly with
        // null.
        XEventBus.post(EventType.PlotRoleSetAIVoice.value, selectedVoice)
        AudioPlayer.postFinished()
    }
}
