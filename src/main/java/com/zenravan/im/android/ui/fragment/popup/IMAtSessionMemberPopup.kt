package com.zenravan.im.android.ui.fragment.popup

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.PopupAtSessionMemberBinding
import com.zenravan.im.android.ui.fragment.adapter.IMOnSessionMemberClick
import com.zenravan.im.android.ui.fragment.adapter.IMSessionMemberAdapter
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMSessionMemberAtDelegate
import com.zenravan.im.android.ui.utils.ScreenUtils

import java.util.concurrent.TimeUnit

class IMAtSessionMemberPopup : BottomSheetDialogFragment() {

    private lateinit var binding: PopupAtSessionMemberBinding

    var session: Session? = null
    var hintText: String? = null

    var excludeUIds: Set<Long> = setOf()

    private lateinit var sessionMemberAdapter: IMSessionMemberAdapter

    private val compositeDisposable = CompositeDisposable()

    private val keywordPublisher = PublishSubject.create<String>()

    var sessionMemberAtDelegate: IMSessionMemberAtDelegate? = null

    override fun getTheme() = R.style.BottomDialogFragmentStyle

    /** 解释：onCreateView 创建布局，重写才生效 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.popup_at_session_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the window from resizing or panning when the keyboard opens, so the sheet keeps
        // its fixed height.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = PopupAtSessionMemberBinding.bind(view)

        initBehavior()
        initView()
    }

    private fun initBehavior() {
        dialog?.let {
            val bottomSheet: View? = it.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.setPeekHeight(contentHeight())
                behavior.setExpandedOffset(0)
            }
        }
    }

    /**
     * 60% of the screen height: a 2000 px screen gives 1200 px. The same value sizes both the
     * sheet and the root layout.
     */
    private fun contentHeight() = (AppUtils.instance().getScreenHeight() * 0.6f).toInt()

    private fun initView() {
        val popupBgColor = IMUIManager.getUiResourceProvider()?.panelBgColor() ?: Color.parseColor("#FFFFFF")
        val itemBgColor = IMUIManager.getUiResourceProvider()?.layoutBgColor() ?: Color.parseColor("#F5F5F5")
        val textColorP = IMUIManager.getUiResourceProvider()?.inputTextColor() ?: Color.parseColor("#333333")
        val textColorS = IMUIManager.getUiResourceProvider()?.tipTextColor() ?: Color.parseColor("#666666")
        val textTintColor = IMUIManager.getUiResourceProvider()?.tintColor() ?: Color.parseColor("#333333")

        ScreenUtils.setCursorColorCompat(binding.etSearch, textTintColor)

        // root
        val rootParams = binding.lyRoot.layoutParams
        // The root is pinned to the sheet height so the list scrolls inside it instead of growing
        // the sheet.
        rootParams.height = contentHeight()
        binding.lyRoot.layoutParams = rootParams

        // search
        binding.lySearch.setShape(itemBgColor, floatArrayOf(20f, 20f, 20f, 20f), false)

        // hint
        binding.tvHint.text = hintText ?: getString(R.string.choose_at_people)

        // bg
        binding.lyRoot.setShape(popupBgColor, floatArrayOf(12f, 12f, 0f, 0f), false)

        // hint color
        binding.tvHint.setTextColor(textColorS)
        binding.etSearch.setTextColor(textColorP)

        binding.ivClear.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty keyword, which shows the hint
            // again and republishes "".
            binding.etSearch.setText(null)

            binding.ivClear.visibility = View.INVISIBLE
        }

        binding.etSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val keyword = it.toString()
                    if (!TextUtils.isEmpty(keyword)) {
                        binding.tvHint.visibility = View.GONE
                        binding.ivClear.visibility = View.VISIBLE
                    } else {
                        binding.tvHint.visibility = View.VISIBLE
                        binding.ivClear.visibility = View.INVISIBLE
                    }

                    // Every change is published, including the empty string, so clearing the
                    // search restores the full list.
                    keywordPublisher.onNext(keyword)
                }
            }
        })

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // The search action is consumed and nothing else happens, because filtering
                // already follows text changes.
                EditorInfo.IME_ACTION_SEARCH -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        binding.rcvSessionMember.layoutManager = LinearLayoutManager(context)
        sessionMemberAdapter = IMSessionMemberAdapter()
        // Passed to the adapter before any data arrives.
        sessionMemberAdapter.setSession(session)
        sessionMemberAdapter.setOnSessionMemberClick(object : IMOnSessionMemberClick {
            override fun onSessionMemberClick(user: User, member: SessionMember?) {
                // Dismiss first, then notify the delegate with the chosen user and member. The
                // member is null for the "all" entry.
                dismiss()
                sessionMemberAtDelegate?.onSessionMemberAt(user, member)
            }
        })

        binding.rcvSessionMember.adapter = sessionMemberAdapter

        initData()
    }

    private fun fetchSessionMembers(keyword: String) {
        // Without a session no query is made and the list stays as it was.
        session?.let {
            val subscriber = object : BaseSubscriber<List<Pair<User, SessionMember?>>?>() {
                override fun onNext(t: List<Pair<User, SessionMember?>>?) {
                    t?.let {
                        updateSessionMember(it)
                    }

                    compositeDisposable.remove(this)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    compositeDisposable.remove(this)
                }
            }

            IMCoreManager.getMessageModule()
                .querySessionMembers(it.id, false)
                .flatMap { members ->
                    // 获取未删除成员的 userId
                    val uids = mutableSetOf<Long>()
                    members.forEach { member ->
                        if (member.deleted == 0) {
                            uids.add(member.userId)
                        }
                    }
                    // userMap is queried only with ids of non-deleted members. The loop below
                    // keeps a member only when its userId has a user in userMap.
                    return@flatMap IMCoreManager.getUserModule().queryUsers(uids)
                        .flatMap { userMap -> // 返回 List<Pair<User,SessionMember?>>，凡是没有找到User的SessionMember，都会被丢弃，不认为是数据完整
                            val sessionMemberInfos = ArrayList<Pair<User, SessionMember?>>()
                            members.forEach { member ->
                                if (userMap[member.userId] != null) {
                                    sessionMemberInfos.add(Pair(userMap[member.userId]!!, member))
                                }
                            }
                            return@flatMap Flowable.just(sessionMemberInfos)
                        }
                }
                .flatMap { sessionMembers -> // 返回 List<Pair<User, SessionMember?>>
                    val list = ArrayList<Pair<User, SessionMember?>>()

                    session?.let { session ->
                        // all
                        if (IMUIManager.getUiResourceProvider()?.canAtSomeone(session, Pair(User.Companion.all, null)) != false) {
                            list.add(Pair(User.Companion.all, null))
                        }
                    }

                    list.addAll(sessionMembers)
                    // 去掉需要排除的 User
                    list.removeAll { sessionMemberInfo -> excludeUIds.contains(sessionMemberInfo.first.id) }

                    return@flatMap Flowable.just(list)
                }
                .flatMap { sessionMembers -> // 返回 List<Pair<User, SessionMember?>>
                    return@flatMap if (TextUtils.isEmpty(keyword)) {
                        Flowable.just(sessionMembers)
                    } else {
                        val matchedSessionMembers =
                            sessionMembers.filter { sessionMemberInfo ->
                                val nickname = sessionMemberInfo.first.nickname
                                // The "all" entry and members without a note name match on
                                // nickname alone.
                                val noteName = sessionMemberInfo.second?.noteName ?: ""
                                // ignoreCase is false, so matching is case-sensitive: keyword "Ab"
                                // does not match nickname "abc".
                                nickname.contains(keyword, false)
                                            || noteName.contains(keyword, false)
                            }.toList()

                        Flowable.just(matchedSessionMembers)
                    }
                }
                .compose(RxTransform.flowableToMain()) // 处理完成之后回到 main 线程
                .subscribe(subscriber)

            compositeDisposable.add(subscriber)
        }
    }

    private fun updateSessionMember(sessionMemberInfos: List<Pair<User, SessionMember?>>) {
        val sessionMembers = mutableListOf<Pair<User, SessionMember?>>()

        session?.let { session ->
            sessionMemberInfos.forEach {
                // Each entry, including "all", goes through canAtSomeone again here. With no
                // provider every entry is kept.
                if (IMUIManager.getUiResourceProvider()?.canAtSomeone(session, it) != false) {
                    sessionMembers.add(it)
                }
            }
        }

        sessionMemberAdapter.setData(sessionMembers)
    }

    private fun initData() {
        val disposable = keywordPublisher
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { keyword ->
                fetchSessionMembers(keyword ?: "")
            }

        compositeDisposable.add(disposable)

        // Loads the unfiltered list at once, so members show before the user types anything.
        fetchSessionMembers("")
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.clear()
    }

    companion object {
        fun show(activity: FragmentActivity, session: Session,
                 delegate: IMSessionMemberAtDelegate,
                 excludeUIds: Set<Long>, // 需要排除的 User UId
                 hintText: String? = null
        ) {
            val popup = IMAtSessionMemberPopup()
            popup.session = session
            popup.hintText = hintText
            // These fields are read in onViewCreated, so they must be set before show() adds the
            // fragment.
            popup.excludeUIds = excludeUIds
            popup.sessionMemberAtDelegate = delegate
            // The class name is the fragment tag.
            popup.show(activity.supportFragmentManager, IMAtSessionMemberPopup::class.java.name)
        }

        /** The search box's text changed: lists the session's members matching it. */
        fun onKeywordChanged(popup: IMAtSessionMemberPopup, keyword: String?) {
            popup.fetchSessionMembers(keyword ?: "")
        }

        /** Whether a (user, member) pair is one the popup was told to leave out. */
        fun isExcludedMember(popup: IMAtSessionMemberPopup, member: Pair<*, *>): Boolean {
            val user = member.first as? User ?: return false
            return popup.excludeUIds.contains(user.id)
        }

        /** The members whose nickname or note name holds the keyword (case-sensitive); all of them for an empty keyword. */
        @JvmStatic
        fun filterMembers(keyword: String, sessionMembers: List<Pair<User, SessionMember?>>): Flowable<List<Pair<User, SessionMember?>>> =
            if (TextUtils.isEmpty(keyword)) Flowable.just(sessionMembers)
            else Flowable.just(sessionMembers.filter { it.first.nickname.contains(keyword, false) || (it.second?.noteName ?: "").contains(keyword, false) })
    }
}
