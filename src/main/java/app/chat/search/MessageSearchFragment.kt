/*
 * Runs a message search screen. A changed, non-empty keyword posts a refresh task onto the list,
 * and the list's load-more listener is a completion callback. loadSearchResults pages a query by
 * offset, and buildMessageRecords resolves senders, mentions and session members into
 * MessageRecord items. These items fill or extend the RecordAdapter. Tapping a record shows
 * loading and hands the session fetch to SessionOpenSubscriber. Each subscription is passed to
 * addSubscriber.
 */
package app.chat.search

import io.reactivex.Flowable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.message.BaseLocationFragment
import app.click2.RecordAdapter
import app.group.ActivityClickListener
import app.mapper.ListUtils2
import app.ui.binding.ListPageBinding
import app.listener.ActionListener
import widget.SearchTextListener
import app.view.ViewReleaser
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.utils.AtStringUtils
import search.MessageRecord
import java.util.NoSuchElementException

open class MessageSearchFragment : BaseLocationFragment() {

    protected var keyword: String? = null

    private lateinit var binding: ListPageBinding

    /**
     * Cleared after the first focus, so the keyboard is raised only on the first resume and not on
     * later ones.
     */
    private var focusPending = true

    override fun initView() {
        binding.searchLayout.setHint(
            getString(
                R.string.search
            )
        )
        binding.searchLayout.setSearchListener(object : SearchTextListener {
            override fun onTextChanged(text: String) {
                // Empty text and a repeat of the current keyword are ignored, so clearing the
                // field keeps the old keyword and results.
                if (!text.isNullOrEmpty() && keyword != text) {
                    keyword = text
                    // The refresh is posted onto the list's message queue rather than run inside
                    // the text callback.
                    binding.recyclerView.post(OwnerRefreshTask(this@MessageSearchFragment))
                }
            }
        })

        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(
            1,
            binding.emptyText
        )
        binding.emptyText.setOnClickListener(ActivityClickListener(this, 8))
        val adapter = RecordAdapter(this)
        adapter.setClickListener(object : ActionListener {
            override fun onAction(
                data: Any,
                action: String,
                view: View?
            ) {
                if (data is MessageRecord) {
                    // Loading stays shown until SessionOpenSubscriber or MessageLookupSubscriber
                    // dismisses it.
                    showLoading()
                    openMessageSession(data.message)
                }
            }
        })
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.setOnLoadMoreListener(OwnerCompletionCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListPageBinding.inflate(
            inflater,
            container
        )
        // Only an explicit true for "hideTop" hides the top layout; a missing argument or bundle
        // shows it.
        if (arguments?.getBoolean("hideTop") == true) {
            binding.listLayout.visibility = View.GONE
        } else {
            binding.listLayout.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Focus the search field once, unless the top bar is hidden
        if (arguments?.getBoolean("hideTop") != true && this.focusPending) {
            ViewReleaser.showKeyboard(
                binding.searchLayout.getEditText()
            )
            this.focusPending = false
        }
    }

    /**
     * The class-typed getParcelable overload exists only from API 33 (TIRAMISU), so older versions
     * use the untyped one.
     */
    private fun getSessionArgument(): Session? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "session",
                Session::class.java
            )
        } else {
            arguments?.getParcelable("session")
        }
    }

    protected fun loadSearchResults(
        reload: Boolean,
        isLoadMore: Boolean
    ) {
        // Without a RecordAdapter there is nowhere to put results, so nothing is loaded.
        val adapter = binding.recyclerView.getAdapter() as? RecordAdapter ?: return
        // state is the paging offset: on load-more it is the number of items already shown, so 20
        // loaded items give offset 20; a refresh restarts at 0.
        state = if (isLoadMore) adapter.getItemCount() else 0

        // An empty keyword starts no request.
        if (!keyword.isNullOrEmpty()) {
            val subscriber = object : BaseSubscriber<List<MessageRecord>>() {
                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    if (throwable != null) {
                        handleSearchError(
                            throwable,
                            isLoadMore
                        )
                    }
                }

                override fun onNext(records: List<MessageRecord>) {
                    onSearchResult(
                        records,
                        isLoadMore
                    )
                }
            }
            val sessionId = getSessionArgument()?.id
            // keyword is a mutable property, so it is read once into a non-null local; the query
            // uses the text at call time even if typing continues.
            val query = keyword ?: return
            val offset = state
            // The keyword and offset pair goes to SearchMessagesLambda, which emits the keyword
            // with the matching messages. These are turned into records before delivery through
            // RxTransform.flowableToMain.
            Flowable.just(
                Pair(query, offset)
            ).flatMap(
                { SearchMessagesLambda(0, sessionId, this).invoke(it) as Flowable<Pair<String, List<Message>>> }
            ).flatMap { result: Pair<String, List<Message>> ->
                buildMessageRecords(result)
            }.compose(
                RxTransform.flowableToMain()
            ).subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

    // Resolves senders and @-mentioned users of the found messages into search records
    private fun buildMessageRecords(result: Pair<String, List<Message>>): Flowable<List<MessageRecord>> {
        // userIds gathers every sender and @-mentioned id for one batched user query.
        // sessionUserIds groups the same ids per session for member lookups, and duplicates are
        // collapsed through ListUtils2.toSet.
        val userIds = ArrayList<Long>()
        val sessionUserIds = HashMap<Long, MutableList<Long>>()
        for (message in result.second) {
            userIds.add(message.fromUId)
            // Creates the session's list the first time that session appears.
            if (sessionUserIds[message.sessionId] == null) {
                sessionUserIds[message.sessionId] = ArrayList()
            }
            sessionUserIds[message.sessionId]?.add(message.fromUId)
            if (message.atUIds.isNotEmpty()) {
                userIds.addAll(message.atUIds)
                sessionUserIds[message.sessionId]?.addAll(message.atUIds)
            }
        }
        val usersFlowable = IMCoreManager.getUserModule().queryUsers(ListUtils2.toSet(userIds))
        // blockingFirst waits synchronously for the first emitted map. If nothing is emitted it
        // throws NoSuchElementException, which reaches the subscriber's onError.
        val users: Map<Long, User> = usersFlowable.blockingFirst()

        val sessionMembers = HashMap<Long, List<SessionMember>>()
        // One DAO query runs per distinct session, so results spread over 3 sessions make 3
        // findSessionMembers calls.
        for ((sessionId, ids) in sessionUserIds) {
            sessionMembers[sessionId] = IMCoreManager.getImDataBase().sessionMemberDao()
                .findSessionMembers(sessionId, ListUtils2.toSet(ids))
        }

        val records = ArrayList<MessageRecord>()
        for (message in result.second) {
            // A message whose sender is missing from the returned users is dropped, so a page can
            // hold fewer records than messages found.
            if (users[message.fromUId] != null) {
                // member is null when the sender has no stored membership among the ids queried
                // for that session.
                val member = sessionMembers[message.sessionId]?.firstOrNull { it.userId == message.fromUId }
                // Rewrites the Message's content in place, replacing mention ids with names from
                // NicknameLambda; null content is treated as empty.
                if (message.atUsers != null) {
                    val content = message.content ?: ""
                    message.content = AtStringUtils.replaceAtUIdsToNickname(
                        content,
                        message.atUIds,
                        { NicknameLambda(users, sessionMembers, message).invoke(it) as String? }
                    )
                }
                // The map is not modified and this key was checked non-null above, so the
                // assertion holds.
                val user = users[message.fromUId]!!
                // Each record carries the searched keyword from result.first and the session
                // argument, if any.
                records.add(MessageRecord(message, user, member, result.first, getSessionArgument()))
            }
        }
        return Flowable.just(records)
    }

    private fun handleSearchError(throwable: Throwable, isLoadMore: Boolean) {
        // Ends the indicator that matches the kind of request before showing the error.
        if (isLoadMore) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.finishRefresh(true)
        }
        showError(throwable)
    }

    private fun onSearchResult(records: List<MessageRecord>, isLoadMore: Boolean) {
        // A page shorter than maxResults is taken as the last one; with maxResults 20, a page of
        // 12 sets noMore.
        val noMore = records.size < maxResults
        if (isLoadMore) {
            binding.recyclerView.finishLoadMore(noMore)
        } else {
            binding.recyclerView.finishRefresh(noMore)
        }
        val adapter = binding.recyclerView.getAdapter() as RecordAdapter? ?: return
        // Load-more appends to the existing items, while a refresh replaces them.
        if (isLoadMore) {
            adapter.addData(records)
            return
        }
        adapter.setData(records)
    }

    /**
     * Called from the record click handler and from MessageLookupSubscriber; the session fetch for
     * message.sessionId is handled by SessionOpenSubscriber.
     */
    internal fun openMessageSession(message: Message) {
        val subscriber = SessionOpenSubscriber(this@MessageSearchFragment, message)
        IMCoreManager.getMessageModule().getSession(message.sessionId).compose(
            RxTransform.flowableToMain()
        ).subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
