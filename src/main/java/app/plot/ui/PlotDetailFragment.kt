/*
 * Shows one plot in detail: the plot itself as the list's first item followed by its roles, a main
 * action button (signText), a view-access button (levelText) and a row counting pending
 * applications. The "plot" argument is the shared state: loadPlot replaces it with the server
 * copy, caches it and broadcasts it, then refreshPlotView rebuilds the list and button labels from
 * it. Button clicks branch on the label currently shown, so the texts set in refreshPlotView and
 * updateJoinButton decide which request runs. Role taps open bottom sheets whose results return as
 * event-bus events, and handleResult, nicknameRole and voiceRole record which role the next event
 * applies to.
 */
package app.plot.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.shape.ShapeAppearanceModel
import app.AppSession
import app.EventType
import app.PlotStatus
import app.chat.message.BaseLocationFragment
import app.color.ColorTools
import app.kotlin.Pair as ValuePair
import app.sheet.TextInputFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.plot.adapter.PlotRoleAdapter
import plot.holder.PlotRoleViewHolder
import app.plot.listener.PlotRoleActionListener
import plot.listener.PlotRoleListener
import app.ui.binding.ChatListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.repository.api.plot.vo.AIJoinPlotReq
import com.veldevio.sirius.repository.api.plot.vo.ApplyLookPlotReq
import com.veldevio.sirius.repository.api.plot.vo.BeginPlotReq
import com.veldevio.sirius.repository.api.plot.vo.JoinPlotReq
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyJoinReq
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.plot.vo.PostPlotNotificationReq
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes
import com.veldevio.sirius.repository.api.plot.vo.UpdateAiVoiceReq
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.plot.PlotAppliesActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.utils.withAlpha
import java.util.Locale

/**
 * Serves as both the role-tap listener and the role-action listener of its PlotRoleAdapter;
 * initView registers both.
 */
class PlotDetailFragment : BaseLocationFragment(), PlotRoleListener, PlotRoleActionListener {

    /**
     * Assigned in onCreateView; every other method reads it, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatListBinding

    companion object {
        /** The plot changed on the server (its subscribers call this): query it again. */
        @JvmStatic
        fun reloadPlot(fragment: PlotDetailFragment) {
            fragment.reloadPlot()
        }
    }
    /**
     * Set true when onRoleClick opens the action sheet and false when openTemplate runs.
     * onRoleActionEvent drops PlotRoleAct events while it is false, so events that come before any
     * role tap, or after a template was opened, are ignored.
     */
    private var handleResult = false
    /**
     * Role picked for a form application (joinFlag 1). joinRole sets it, and applyToJoin reads it
     * and clears it when the EditText event delivers the text. While it is null, incoming text is
     * ignored.
     */
    private var nicknameRole: PlotRoleVo? = null
    /**
     * Role whose AI voice is being chosen. onAiVoiceClick sets it for creators; onRoleClick clears
     * it, and applyAiVoice clears it after handling a result.
     */
    private var voiceRole: PlotRoleVo? = null

    override fun initData() {
        // Draws from the argument first so the plot already passed in shows at once; the query
        // below redraws when the server answers.
        refreshPlotView()
        loadPlot()
    }

    override fun initView() {
        binding.signText.setTextColor(AppSession.theme.tintColor())
        binding.signText.setShape(AppSession.theme.tintColor().withAlpha(0.1f), floatArrayOf(18f, 18f, 18f, 18f), false)
        binding.signText.setOnClickListener(::onBottomButtonClick)

        // A fixed colour, not the theme tint used for signText and nameText.
        binding.levelText.setTextColor(Color.parseColor("#2aa515"))
        binding.levelText.setShape(Color.parseColor("#2aa515").withAlpha(0.1f), floatArrayOf(18f, 18f, 18f, 18f), false)
        binding.levelText.setOnClickListener(::onActionButtonClick)

        binding.nameText.setTextColor(AppSession.theme.tintColor())
        binding.rowFirst.setShape(Color.WHITE, floatArrayOf(32f, 32f, 32f, 32f), false)
        binding.rowFirst.setOnClickListener(::openApplyList)

        val manager = LinearLayoutManager(requireContext())
        binding.recyclerList.setLayoutManager(manager)
        val adapter = PlotRoleAdapter()
        adapter.setListener(this)
        adapter.setActionListener(this)
        binding.recyclerList.adapter = adapter
        // refreshPlotView turns pull-to-refresh off once a plot argument is present, so this
        // listener fires only while refreshing is still enabled.
        binding.recyclerList.setOnRefreshListener { onPlotUpdateEvent(it) }
        binding.recyclerList.recyclerView.setNestedScrollingEnabled(true)

        // The header row with the plot icon appears only when this fragment sits inside a
        // BottomSheetDialogFragment and a plot argument exists.
        if (parentFragment is BottomSheetDialogFragment) { // has header bar
            val plot = getPlotArgument()
            if (plot != null) {
                binding.rowSecond.visibility = View.VISIBLE
                val colors = intArrayOf(
                    ColorTools.alphaColor(0.3f, 1),
                    ColorTools.alphaColor(0.75f, 1),
                    ColorTools.alphaColor(1.0f, 1)
                )
                binding.divider.setGradientShape(colors, floatArrayOf(12f, 12f, 0f, 0f), false)
                // Only the top two corners get the 12dp radius; the others keep the builder's
                // default size.
                val radius = AppUtils.dp2px(12f).toFloat()
                val avatarImage = binding.avatarImage
                // 头像上方两个圆角
                val shapeBuilder = ShapeAppearanceModel.Builder()
                shapeBuilder.setTopLeftCornerSize(radius)
                shapeBuilder.setTopRightCornerSize(radius)
                avatarImage.setShapeAppearanceModel(shapeBuilder.build())
                IMImageLoader.displayImageUrl(binding.avatarImage, plot.icon)
            }
        }
    }

    override fun observeScrollToTop() {
        // super runs first, then the three event streams are bound to this fragment as lifecycle
        // owner: role-sheet actions, AI voice choices and text-input results.
        super.observeScrollToTop()
        XEventBus.observe(this, EventType.PlotRoleAct.value, ::onRoleActionEvent)
        XEventBus.observe(this, EventType.PlotRoleSetAIVoice.value, ::applyAiVoice)
        XEventBus.observe(this, EventType.EditText.value, ::applyToJoin)
    }

    /**
     * Branches on the label that refreshPlotView or updateJoinButton put on the button, compared
     * with localized strings. The job_apply and plot_not_join labels both lead to onInviteClick,
     * and plot_apply only repeats its message.
     */
    fun onBottomButtonClick(view : View) {
        val buttonText = binding.signText.text

        if (buttonText == ContextCompat.getString(requireContext(), R.string.plot_start)) {

            val plot = getPlotArgument() ?: return;
            // A plot needs at least two participants to start: currentCount 1 shows
            // plot_start_error, and currentCount 2 sends BeginPlotReq.
            if (plot.currentCount <= 1) {
                showMessageRes(R.string.plot_start_error)
                return
            }

            showLoading()
            val subscriber = BeginPlotSubscriber(this)
            val req = BeginPlotReq(plot.id)
            AppSession.plotApi.beginPlot(req)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            // Like every request in this class, the subscriber is handed to addSubscriber right
            // after subscribing.
            addSubscriber(subscriber)
        } else if (buttonText == ContextCompat.getString(requireContext(), R.string.job_apply)) {
            onInviteClick()
        } else if (buttonText == ContextCompat.getString(requireContext(), R.string.plot_not_join)) {
            onInviteClick()
        } else if (buttonText == ContextCompat.getString(requireContext(), R.string.plot_apply)) {
            showMessageRes(R.string.plot_apply)
        } else if (buttonText == ContextCompat.getString(requireContext(), R.string.go_chat)) {
            openChat()
        }
    }

    //查看按钮点击
    fun onActionButtonClick(view : View) {

        // plot_looked does nothing, plot_go_chat opens the chat, and plot_apply_look sends an
        // ApplyLookPlotReq carrying the plot id and its session id.
        val buttonText = binding.levelText .text
        if (buttonText == ContextCompat.getString(requireContext(), R.string.plot_looked)) {// 已可查看

        } else if (buttonText == ContextCompat.getString(requireContext(), R.string.plot_go_chat)) {// 去聊天
            openChat()
        } else if (buttonText == ContextCompat.getString(requireContext(), R.string.plot_apply_look)) {// 申请查看

            val plot = getPlotArgument() ?: return;

            showLoading()
            val req = ApplyLookPlotReq(plot.id, plot.sessionId)
            val subscriber = ReloadSuccessSubscriber(this)
            AppSession.plotApi.applyLook(req)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

    fun openApplyList(view : View) {

        // Without a plot argument nothing happens. Otherwise the host sheet is dismissed before
        // PlotAppliesActivity starts with the plot under the same "plot" key.
        val plot = getPlotArgument() ?: return;
        //关闭弹窗
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        //打开申请列表
        val context: Context = requireContext()
        val intent = Intent(context, PlotAppliesActivity::class.java)
        intent.putExtra("plot", plot)
        context.startActivity(intent)
    }

    /**
     * With no session id, or with the session already shown (currentSessionId), it only dismisses
     * the host sheet. Bundle.getLong returns 0 for a missing key, so sessionId 42 with no
     * currentSessionId argument still opens the chat.
     */
    fun openChat() {
        val sessionId = getPlotArgument()?.sessionId
        if (sessionId == null) {
            (parentFragment as? BottomSheetDialogFragment)?.dismiss()
            return
        }
        else if (sessionId == arguments?.getLong("currentSessionId")) {
            (parentFragment as? BottomSheetDialogFragment)?.dismiss()
            return
        }

        val subscriber = object : BaseSubscriber<Session>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // super.onError runs for every error; showError runs only when there is a
                // throwable to show.
                e ?: return
                showError(e)
            }

            override fun onNext(session: Session) {
                (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                // If pageRouter is null, the sheet is already dismissed and no session opens.
                IMUIManager.pageRouter?.openSession(requireActivity(), session)
            }
        }
        IMCoreManager.messageModule.getSession(sessionId)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Public entry used by the companion reloadPlot; it runs the same query as initData.
     */
    fun reloadPlot() {
        loadPlot()
    }

    /**
     * Builds three flags for PlotRoleActionFragment. On an empty role, mePlay is true only if the
     * current user holds no role in the list, and aiPlay and recruit are true only for the
     * creator. A filled role sets all three false. Example: a creator with no role taps an empty
     * role, so all three are true.
     */
    override fun onRoleClick(plotRole : PlotRoleVo) {
        val adapter = binding.recyclerList.adapter as? PlotRoleAdapter ?: return

        //判断当前用户是不是游戏创建者
        var isCreator = getPlotArgument()?.creator?.id == IMCoreManager.uId

        //判断玩家是否加入过
        var mePlay = true
        // The adapter list starts with the PlotVo itself; the PlotRoleVo cast skips it.
        for (it in adapter.data) {
            if ((it as? PlotRoleVo)?.user?.id == IMCoreManager.uId) {
                mePlay = false
                break
            }
        }

        var aiPlay = false
        if (plotRole.user == null) {
            //创建者可让AI扮演空缺角色
            aiPlay = getPlotArgument()?.creator?.id == IMCoreManager.uId
        } else {
            //角色已有玩家
            mePlay = false
            isCreator = false
        }

        //show bottom sheet
        handleResult = true
        voiceRole = null
        val bundle = Bundle()
        bundle.putParcelable("role", plotRole)
        bundle.putBoolean("mePlay", mePlay)
        bundle.putBoolean("aiPlay", aiPlay)
        bundle.putBoolean("recruit", isCreator) // 是否可以招募
        SheetContainerFragment.Launcher.show(requireActivity(), PlotRoleActionFragment::class.java,
            "requestActRole", AppUtils.dp2px(480f), bundle)
    }

    /**
     * Non-creators tapping the voice control get no sheet and no change.
     */
    override fun onAiVoiceClick(plotRole: PlotRoleVo) {
        // 是否可编辑音色
        val isCreator = getPlotArgument()?.creator?.id == IMCoreManager.uId
        if (isCreator) {
            //设置AI音色
            voiceRole = plotRole
            val bundle = Bundle()
            bundle.putParcelable("role", plotRole)
            SheetContainerFragment.Launcher.show(requireActivity(), AIVoiceSelectFragment::class.java,
                "requestSetAIRoleVoice", AppUtils.dp2px(400f), bundle)
        }
    }

    /**
     * Handles text from the TextInputFragment opened by joinRole's form branch and sends it as the
     * application text for nicknameRole. The role is cleared even when no plot argument exists, so
     * later EditText events are ignored until joinRole sets it again.
     */
    fun applyToJoin(text: String) {
        val plotRole = nicknameRole ?: return
        val plotPlay = getPlotArgument()
        if (plotPlay != null) {
            //发起申请，提交表单
            showLoading()
            val req = PlotApplyJoinReq(plotPlay.id, plotRole.id, text)
            val subscriber = ErrorSubscriber(this)
            AppSession.plotApi.applyJoin(req)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        }
        nicknameRole = null
    }

    fun onRoleActionEvent(pair: ValuePair<*, *>) {
        if (!handleResult) {
            return
        }

        // For the recognised keys, the event must carry a String second and a PlotRoleVo first, or
        // the casts throw. Any other key is ignored.
        val isMeAct = pair.second as String
        if (isMeAct == "me_act") {
            //真人加入
            joinRole(pair.first as PlotRoleVo, false)
        } else if (isMeAct == "ai_act") {
            //AI加入
            joinRole(pair.first as PlotRoleVo, true)
        } else if (isMeAct == "recruit") {
            val plotRole = pair.first as PlotRoleVo
            // "recruit" posts a notification about the role for this plot and has no other local
            // effect.
            val plotPlay = getPlotArgument() ?: return
            //发送消息
            val req = PostPlotNotificationReq(plotPlay.id, plotRole.id)
            showLoading()
            val subscriber = SaveSubscriber(this)
            AppSession.plotApi.postNotification(req)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

    /**
     * A null voice clears the pending role without a request. A chosen voice is first stored on
     * the remembered role object, then sent to the server with that voice's id.
     */
    fun applyAiVoice(voiceVo: AIVoice?) {
        val plotRole = voiceRole ?: return

        if (voiceVo != null) {
            plotRole.voice = voiceVo
            val plotPlay = getPlotArgument()
            if (plotPlay != null) {
                val vo = plotRole.voice
                if (vo != null) {
                    val voiceId = vo.id

                    showLoading()
                    val req = UpdateAiVoiceReq(plotPlay.id, plotRole.id, voiceId)
                    val subscriber = RefreshSubscriber(this)
                    AppSession.plotApi.updateAiVoice(req)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    addSubscriber(subscriber)
                }
            }
        }

        voiceRole = null
    }

    /**
     * The RefreshLayout argument is unused; any pull just queries the plot again.
     */
    fun onPlotUpdateEvent(event: RefreshLayout) {
        loadPlot()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding that every other method reads.
        binding = ChatListBinding.inflate(inflater, container)
        return binding.root
    }

    private fun getPlotArgument() : PlotVo? {
        // SDK_INT above S_V2 (API 33 and up) uses the typed getParcelable; older versions use the
        // deprecated untyped call. Both return null when there are no arguments or no "plot"
        // entry.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            arguments?.getParcelable("plot", PlotVo::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("plot")
        }
    }

    /**
     * With no plot argument, no request is made and the subscriber never fires. On success, onNext
     * writes the server plot back into the arguments, caches it under "plot/" plus its id (plot/17
     * for id 17), posts PlotUpdate and redraws.
     */
    private fun loadPlot() {
        val subscriber =  object : BaseSubscriber<QueryPlotRes>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                e ?: return
                showError(e)
            }

            override fun onNext(res: QueryPlotRes) {
                val plotPlay = res.plot

                // 覆盖原来的数据
                arguments?.putParcelable("plot", plotPlay)
                // 缓存数据
                IMCoreManager.setCache("plot/" + res.plot.id, res.plot)
                //通知其他界面
                XEventBus.post(EventType.PlotUpdate.value, res.plot)
                //更新UI
                refreshRoles()
            }
        }
        val plot = getPlotArgument()
        val flowable = if (plot == null) null else AppSession.plotApi.queryPlot(plot.id)
        flowable?.compose(RxTransform.flowableToMain())
            ?.subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Public alias that redraws from the current argument without querying.
     */
    fun refreshRoles() {
        refreshPlotView()
    }

    /**
     * Does nothing without a plot argument. Adapter items are the plot followed by its roles, so
     * roles[i] sits at adapter position i + 1.
     */
    private fun refreshPlotView() {
        val plotPlay = getPlotArgument()
        if (plotPlay != null) {
            //不允许下拉刷新
            binding.recyclerList.setRefreshEnabled(false)

            //设置玩家角色列表
            val adapter = binding.recyclerList.adapter as? PlotRoleAdapter ?: return
            val items = arrayListOf<Any>(plotPlay)
            items.addAll(plotPlay.roles)
            adapter.data = items

            // Reads the same argument again. Every branch below uses this copy.
            val plot = getPlotArgument() ?: return

            //重置主界面按钮
            binding.signText.visibility = View.GONE
            //判断游戏的状态
            if (plot.status == PlotStatus.Waiting.code) {
                val isCreator = plot.creator?.id == IMCoreManager.uId
                if (isCreator) {
                    //显示开始按钮
                    binding.signText.text = ContextCompat.getString(requireContext(), R.string.plot_start)
                    binding.signText.visibility = View.VISIBLE
                } else if (plot.templateId != null) {
                    updateJoinButton()
                }
            } else if (plot.status == PlotStatus.Playing.code) {
                //查询当前用户是否已经加入
                var isJoined = false
                // Membership is read from the plot's own roles, not the adapter list.
                for (it in plot.roles) {
                    if (it.user?.id == IMCoreManager.uId) {
                        isJoined = true
                        break
                    }
                }
                if (isJoined) {
                    //显示去聊天按钮
                    binding.signText.text = ContextCompat.getString(requireContext(), R.string.go_chat)
                    binding.signText.visibility = View.VISIBLE
                } else if (plot.templateId != null) {
                    updateJoinButton()
                }
            }

            // 是否可查看
            if (plot.canLook(IMCoreManager.uId)) {
                binding.levelText.visibility = View.VISIBLE
            } else {
                binding.levelText.visibility = View.GONE
            }

            // lookStatus 0 shows plot_looked and 2 shows plot_go_chat; any other value, such as 1,
            // offers plot_apply_look. canLook above decides only visibility.
            val lookStatus = plot.lookStatus
            if (lookStatus == 0) { // 已可查看
                binding.levelText.text = getString(R.string.plot_looked)
            }
            else if (lookStatus == 2){ // 去聊天
                binding.levelText.text = getString(R.string.plot_go_chat)
            } else { // 可以申请
                binding.levelText.text = getString(R.string.plot_apply_look)
            }

            // 是否有申请
            val applyCount = getPlotArgument()?.applyCount ?: 0
            // The row is shown only while applyCount is positive. For example, applyCount 3 displays "x3", and a
            // missing plot counts as 0.
            if (applyCount > 0) {
                binding.rowFirst.visibility = View.VISIBLE
                binding.nameText.text = "x" + applyCount
            } else {
                binding.rowFirst.visibility = View.GONE
            }

        }
    }

    private fun updateJoinButton() {

        // A null joinFlag counts as 0. Flag 1 shows plot_not_join, flag 2 shows plot_apply, and
        // anything else shows job_apply. onBottomButtonClick later matches these labels.
        when (getPlotArgument()?.joinFlag ?: 0) {
            1 -> {
                binding.signText.text = ContextCompat.getString(requireContext(), R.string.plot_not_join)
            }
            2 -> {
                binding.signText.text = ContextCompat.getString(requireContext(), R.string.plot_apply)
            }
            else -> {
                binding.signText.text = ContextCompat.getString(requireContext(), R.string.job_apply)
            }
        }

        binding.signText.visibility = View.VISIBLE
    }

    /**
     * Checks that some role is empty and that some empty role matches the current user's sex, then
     * scrolls to the end and shakes the visible role rows. Example: roles [filled, empty female]
     * with a male user passes the full check but stops on user_sex_full.
     */
    private fun onInviteClick() {

        //检查是否还有可加入的position
        val adapter = binding.recyclerList.recyclerView.adapter as? PlotRoleAdapter?
        var isFull = adapter != null
        adapter?.data?.forEach {
            val plotRole = it as? PlotRoleVo
            if (plotRole != null && plotRole.user == null) {
                isFull = false
            }
        }
        if (isFull) {
            showMessageRes(R.string.full_member)
            return
        }

        //判断是否有性别匹配的空缺角色

        var isMatchSex = false
        adapter?.data?.forEach {
            val role = it as? PlotRoleVo
            if (role != null && role.user == null) {
                val user = AppSession.userData.user
                if (user != null && role.sex == user.sex) {
                    isMatchSex = true
                }
            }
        }
        if (!isMatchSex) {
            showMessageRes(R.string.user_sex_full)
            return
        }

        showMessageRes(R.string.plot_role_apply)

        adapter ?: return

        //滚动到列表底部
        val position = adapter.itemCount - 1
        if (position < 0) {
            return
        }
        binding.recyclerList.recyclerView.smoothScrollToPosition(position)
        // refreshHolders only finds holders that are currently laid out, so it waits 300 ms for
        // the smooth scroll to bring rows near the end on screen.
        binding.recyclerList.postDelayed({ refreshHolders() }, 300)
    }

    fun refreshHolders() {
        val adapter = binding.recyclerList.recyclerView.adapter as? PlotRoleAdapter ?: return
        // Positions with no laid-out holder, or whose holder is not a PlotRoleViewHolder, are
        // skipped.
        for (i in 0 until adapter.data.size) {
            val holder =
                binding.recyclerList.recyclerView.findViewHolderForLayoutPosition(i) as? PlotRoleViewHolder
                    ?: continue
            holder.playShakeAnimation()
        }
    }

    /**
     * A role that already has a user is ignored. The AI path sends the role's voice id, which may
     * be null. The human path checks sex, then duplicates, then joinFlag before any request.
     */
    fun joinRole(plotRole: PlotRoleVo, isAI: Boolean) {
        if (plotRole.user != null) {
            return
        }

        if (isAI) {
            val plot = getPlotArgument() ?: return

            //AI加入
            showLoading()
            val req = AIJoinPlotReq(plot.id, plotRole.id, plotRole.voice?.id)
            val subscriber = ReloadSubscriber(this)
            AppSession.plotApi.aiJoinPlot(req)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        } else {

            //性别匹配
            val currentUser = AppSession.userData.user ?: return
            // A user with no sex set never matches, even a role whose sex is also null.
            if (currentUser.sex == null || currentUser.sex != plotRole.sex) {
                showMessageRes(R.string.user_sex_not_match)
                return
            }

            //查重
            val plot = getPlotArgument() ?: return
            // The duplicate check reads the plot argument's roles. The message names the role the
            // user already holds.
            for (role in plot.roles) {
                if (role.user != null && role.user?.id == currentUser.id) {
                    showToast(
                        String.format(
                            Locale.getDefault(),
                            getString(R.string.plot_apply_dup),
                            role.nickname
                        )
                    )
                    return
                }
            }

            // Flag 2 blocks joining and flag 1 opens a text form capped at 500 characters, which
            // ends in applyToJoin. Any other value, including null, joins directly with
            // JoinPlotReq.
            val flag = getPlotArgument()?.joinFlag
            if (flag == 2) {
                //不允许申请
                showMessageRes(R.string.plot_apply)
                return
            } else if (flag == 1) {
                //表单申请
                nicknameRole = plotRole

                val title = getString(R.string.plot_content)
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("placeholder", "")
                bundle.putInt("maxCount", 500)
                SheetContainerFragment.Launcher.show(
                    requireActivity(), TextInputFragment::class.java, "TextEditFragment",
                    AppUtils.dp2px(600f), bundle
                )

                return
            }

            val plotRoleId = plotRole.id
            val plotPlay = getPlotArgument()
            if (plotPlay != null) {
                //真人加入
                showLoading()
                val req = JoinPlotReq(plotPlay.id, plotRoleId)
                val subscriber = DeleteSubscriber(this)
                AppSession.plotApi.joinPlot(req)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                addSubscriber(subscriber)
            }
        }
    }

    /**
     * Without a template id nothing happens. Otherwise pending role-sheet results are disarmed,
     * the template is queried, and on success the host sheet closes before SolreTixActivity opens.
     */
    override fun openTemplate() {

        val plot = getPlotArgument() ?: return
        val templateId = plot.templateId  ?: return

        handleResult = false

        showLoading()
        val subscriber = object : BaseSubscriber<QuerySolreTixRes>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // Loading is dismissed on both error and success, since showLoading ran before the
                // query.
                dismissLoading()
                e ?: return
                showError(e)
            }

            override fun onNext(t: QuerySolreTixRes) {
                dismissLoading()

                //close current bsd
                (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                SolreTixActivity.start(requireContext(), t.template)
            }
        }
        AppSession.solreTixApi.querySolreTix(templateId)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

}
