/*
 * Shows a chat for a session tied to a user entity, loading that entity from the shared cache or,
 * on a miss, from the API, then drawing its avatar. Header buttons open an edit sheet or a menu of
 * actions. Menu choices flow through the companion's static handlers, which call back into the
 * activity's private update, delete and permanent methods. Each network call is composed onto the
 * main thread and its subscriber registered with addSubscriber. Successful mode updates change the
 * held entity and write it back under the "userLantaRia/" prefix, and bus events replace the held
 * entity when the id matches.
 */
package com.veldevio.sirius.ui.message.lantaRia

import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.message.session
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.EventType
import app.auction.AuctionUtils
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.config.vo.ConfigVo
import com.veldevio.sirius.repository.api.lantaRia.vo.PermanentLantaRiaReq
import com.veldevio.sirius.repository.api.lantaRia.vo.UpdateUserLantaRiaReq
import com.veldevio.sirius.repository.api.lantaRia.vo.UserLantaRiaVo
import com.veldevio.sirius.ui.aiapi.SelectAIApiListActivity
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.base.RestartClickListener
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.IMCache
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import urls.UrlKeys
import app.ui.binding.FramePreviewBinding
import app.ui.dialog.ListBottomSheet
import app.lantaria.EditUserLantaRiaFragment
import app.glide.options.UrlUtils

/**
 * Chat screen for a session whose entityId names a user smart entity. userLantaRia stays null
 * until a cached or fetched entity arrives, and every entity-dependent action returns early until
 * then.
 */
class LantaRiaMessageActivity : BaseMessageActivity() {
    /**
     * The entity currently shown. It is set only by loadCachedEntity and onLantaRiaChanged, and
     * the companion reads it through getUserLantaRia.
     */
    private var userLantaRia: UserLantaRiaVo? = null
    /**
     * Takes the name from the inherited session, so the title is null when there is no session.
     */
    override fun getTitleText(): String? {
            val session = session
            return session?.name
        }
    override fun getToolbar(): Toolbar
        = binding.headerBar.toolbar

    /** The divider's gradient background. */
    private fun setGradientShape(view: View, colors: IntArray, radii: FloatArray, inPx: Boolean) {
        view.setGradientShape(colors, radii, inPx)
    }

    /**
     * Supplies icons for the two header ids: the edit icon for menu and the themed more icon for
     * action. Any other id yields null.
     */
    override fun getIconDrawable(id: Int): Drawable? {
        when (id) {
            R.id.menu -> {
                return ContextCompat.getDrawable(this, R.drawable.icon_edit)
            }

            R.id.action -> {
                return AppSession.theme.drawable(R.drawable.icon_more)
            }
        }
        return null
    }

    /**
     * Both branches depend on the clicked view's id. A null view gives a null id and matches
     * neither branch.
     */
    override fun onHeaderClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.menu -> {
                // The edit sheet needs the loaded entity, so a click before the entity arrives
                // does nothing.
                val entity = userLantaRia ?: return
                val args = Bundle()
                args.putParcelable("userLantaRia", entity)
                // The sheet height is 80% of the screen height, truncated toward zero. For a 2000
                // px screen that is 1600.
                SheetContainerFragment.Launcher.show(
                    this,
                    EditUserLantaRiaFragment::class.java,
                    "UserLantaRiaFragmentBottomFragment",
                    (AppUtils.instance().screenHeight * 0.8).toInt(),
                    args
                )
            }

            R.id.action -> {
                // The menu order is fixed, and the role-help entry comes first only when the
                // config has a URL. The labels are passed on so the chosen title can be matched
                // back by string equality. Two resources with identical text would both route to
                // the earlier branch of onMoreMenuChoice.
                val titles: MutableList<String> = ArrayList<String>()
                val roleHelp = getString(R.string.role_help)
                val dialogCancel = getString(R.string.cancel_smart_entity)
                val reference = getString(R.string.reference)
                val personality = getString(R.string.personality)
                val api = getString(R.string.smart_entity_ai_api)
                val delete = getString(R.string.delete_smart_entity)
                val config: ConfigVo? = AppSession.config
                if (config?.roleHelpUrl != null) {
                    titles.add(roleHelp)
                }
                titles.add(dialogCancel)
                titles.add(reference)
                titles.add(personality)
                titles.add(api)
                titles.add(delete)
                ListBottomSheet.Launcher.show(
                    this,
                    titles,
                    null
                ) { title ->
                    onMoreMenuChoice(
                        roleHelp,
                        title,
                        this,
                        dialogCancel,
                        reference,
                        personality,
                        api,
                        delete
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any base-class call during creation that reaches a
        // binding-backed override, such as getToolbar, finds it initialized.
        binding = FramePreviewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setGradientShape(
            binding.divider,
            intArrayOf(
                AuctionUtils.withAlphaColor(0.3f, 1),
                AuctionUtils.withAlphaColor(0.75f, 1),
                AuctionUtils.withAlphaColor(1f, 1)
            ),
            floatArrayOf(0f, 0f, 0f, 0f),
            false
        )

        showLocationFragment(binding.frame.id)

        val session = session
        // With no session, neither the cache nor the network is consulted. onLantaRiaChanged also
        // requires an entity that is already held, so the entity stays null for the activity's
        // life.
        if (session != null) {
            // Cache keys use the prefix "userLantaRia/" followed by an id, and every cache
            // write in this file uses the same prefix.
            val cacheKey = "userLantaRia/" + session.entityId
            // A cache hit sets the entity and refreshes the views synchronously. The network query
            // runs only on a miss, an expired entry or an entry of the wrong type.
            if (!loadCachedEntity(cacheKey)) {
                // The subscriber writes the response into the cache under this same key and then
                // rereads it through reloadFromCache, so both the hit path and the miss path end
                // in loadCachedEntity.
                val subscriber = UserLantaRiaQuerySubscriber(
                    this,
                    cacheKey
                )
                AppSession.lantaRiaApi.queryUserLantaRia(session.entityId)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                addSubscriber(subscriber)
            }
        }
        // Entity updates posted elsewhere arrive here. onLantaRiaChanged ignores them until an
        // entity is loaded and when the id differs.
        XEventBus.observe(this, EventType.UserLantaRiaUpdate.value) { entity: UserLantaRiaVo ->
            onLantaRiaChanged(this, entity)
        }
    }

    /**
     * Deletes the entity on the server first, and deletes the local message session only after
     * that call completes. If the server call fails, the session is kept and the error is shown.
     */
    private fun deleteSession() {
        val session = session ?: return
        showLoadingDialog()
        val subscriber: BaseSubscriber<Void?> = object : BaseSubscriber<Void?>() {
            override fun onComplete() {
                super.onComplete()
                onReturnToMain()
                // LantaRiaSubscriber takes the result of the local session deletion, and the outer
                // subscriber has no further part in it.
                val subscriber =
                    LantaRiaSubscriber(this@LantaRiaMessageActivity)
                IMCoreManager.getMessageModule().deleteSession(session, false)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                addSubscriber(subscriber)
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                onReturnToMain()
                if (t != null) {
                    this@LantaRiaMessageActivity.showErrorMessage(t)
                }
            }

            // The server call yields no value, so all handling happens in onComplete and onError.
            override fun onNext(data: Void?) {
            }
        }
        AppSession.lantaRiaApi.deleteUserLantaRia(session.entityId).compose(RxTransform.flowableToMain()).subscribe(
            subscriber
        )
        addSubscriber(subscriber)
    }

    /**
     * Returns true only for an unexpired entry holding a UserLantaRiaVo. An expired entry is
     * removed. An unexpired entry of another type returns false but stays cached.
     */
    private fun loadCachedEntity(cacheKey: String): Boolean {
        var userLantaRia: UserLantaRiaVo? = null
        val cache =
            IMCoreManager.getCacheMap().get(cacheKey) as IMCache?
        if (cache != null) {
            // An entry is fresh while its stored time is later than getSeverTime(). With a stored
            // time of 1000, a server time of 999 reads the entry, and a server time of 1000
            // removes it.
            if (cache.time > IMCoreManager.getSeverTime()) {
                userLantaRia = cache.data as? UserLantaRiaVo
            } else {
                IMCoreManager.getCacheMap().remove(cacheKey)
            }
        }
        if (userLantaRia != null) {
            // Assigns the field that the local of the same name shadows, then redraws from it.
            this.userLantaRia = userLantaRia
            refreshViews()
            return true
        }
        return false
    }

    /**
     * Sends only the image mode and, on success, sets it on the held entity and rewrites the cache
     * entry under the entity's id. A later cache load therefore sees the new mode while the entry
     * is unexpired.
     */
    private fun updateImageMode(mode: Int) {
        val userLantaRia: UserLantaRiaVo = this.userLantaRia ?: return
        this.showLoadingDialog()
        // The arguments are id, image mode and personality mode, with null for the mode that is
        // not being changed. updatePersonalityMode uses the opposite slot.
        val updateUserLantaRiaReq = UpdateUserLantaRiaReq(userLantaRia.id, mode, null)
        val subscriber: BaseSubscriber<Void?> = object : BaseSubscriber<Void?>() {
            override fun onComplete() {
                super.onComplete()
                onReturnToMain()
                val currentEntity =
                    getUserLantaRia(this@LantaRiaMessageActivity)
                if (currentEntity != null) {
                    currentEntity.imageMode = mode
                }
                IMCoreManager.setCache(
                    "userLantaRia/" + userLantaRia.id,
                    userLantaRia
                )
                this@LantaRiaMessageActivity.showToastByResId(R.string.update_success)
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                onReturnToMain()
                if (t != null) {
                    this@LantaRiaMessageActivity.showErrorMessage(t)
                }
            }

            override fun onNext(data: Void?) {
            }
        }
        AppSession.lantaRiaApi.updateUserLantaRia(updateUserLantaRiaReq)
            .compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Same flow as updateImageMode, but the new value goes into the third request slot and onto
     * personalityMode.
     */
    private fun updatePersonalityMode(mode: Int) {
        val userLantaRia: UserLantaRiaVo = this.userLantaRia ?: return
        this.showLoadingDialog()
        val updateUserLantaRiaReq = UpdateUserLantaRiaReq(userLantaRia.id, null, mode)
        val subscriber: BaseSubscriber<Void?> = object : BaseSubscriber<Void?>() {
            override fun onComplete() {
                super.onComplete()
                onReturnToMain()
                val currentEntity =
                    getUserLantaRia(this@LantaRiaMessageActivity)
                if (currentEntity != null) {
                    currentEntity.personalityMode = mode
                }
                IMCoreManager.setCache(
                    "userLantaRia/" + userLantaRia.id,
                    userLantaRia
                )
                this@LantaRiaMessageActivity.showToastByResId(R.string.update_success)
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                onReturnToMain()
                if (t != null) {
                    this@LantaRiaMessageActivity.showErrorMessage(t)
                }
            }

            override fun onNext(data: Void?) {
            }
        }
        AppSession.lantaRiaApi.updateUserLantaRia(updateUserLantaRiaReq)
            .compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Redraws from the held entity: it loads the avatar, shows the content layout and, when the
     * user data has the permanent-card role flag, asks the server whether this entity can be made
     * permanent. Every cache load and every accepted bus event calls this, so the permanent check
     * is requested again each time.
     */
    private fun refreshViews() {
        val userLantaRia: UserLantaRiaVo = this.userLantaRia ?: return
        IMImageLoader.displayImageUrl(binding.imageView, userLantaRia.lantaRia.avatar)
        binding.contentLayout.visibility = View.VISIBLE
        val userLantaRiaVo = this.userLantaRia
        if (userLantaRiaVo != null) {
            val userLantaRiaId = userLantaRiaVo.id
            if (AppSession.userData.isRolePermanentCard) {
                // PermanentCheckSubscriber opens a dialog only when the answer is positive.
                // Otherwise nothing is shown.
                val subscriber = PermanentCheckSubscriber(this)
                AppSession.lantaRiaApi.queryCanPermanentLantaRia(userLantaRiaId)
                    .compose(RxTransform.flowableToMain()).subscribe(subscriber)
                addSubscriber(subscriber)
            }
        }
    }

    /**
     * lateinit, so a read before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FramePreviewBinding

    /**
     * The static handlers take the activity explicitly and reach its private members, which a
     * companion object is allowed to do.
     */
    companion object {
        /** Mode of the permanent-card switch, read by LantaRiaSwitchListener (0 = default). */
        @JvmField
        var mode = 0

        /**
         * Dispatches the chosen label by comparing it to each label string in turn. A label that
         * matches none of them does nothing.
         */
        private fun onMoreMenuChoice(
            roleHelp: String,
            title: String,
            activity: LantaRiaMessageActivity,
            dialogCancel: String,
            reference: String,
            personality: String,
            api: String,
            delete: String
        ) {
            if (title == roleHelp) {
                // role help
                val config: ConfigVo? = AppSession.config
                val roleHelpUrl: String? = config?.roleHelpUrl
                if (roleHelpUrl != null) {
                    // A URL on the same host as the base URL for the "user" key opens in the
                    // in-app web activity. Any other host goes out through an ACTION_VIEW intent.
                    if (UrlUtils.isSameHost(roleHelpUrl, UrlKeys.getBaseUrl("user"))) {
                        val intent = Intent(activity, WebAppActivity::class.java)
                        intent.putExtra("url", roleHelpUrl)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(roleHelpUrl))
                        activity.startActivity(intent)
                    }
                }
            } else if (title == dialogCancel) {
                // dialog cancel
                val message = activity.getString(R.string.cancel_smart_entity_tip)
                BaseActivity.showSingleButtonDialog(activity, message, RestartClickListener(activity))
            } else if (title == reference) {
                // image mode
                val entity = getUserLantaRia(activity)
                if (entity != null) {
                    val imageMode = entity.imageMode
                    val titles: MutableList<String> = ArrayList<String>()
                    val enabled = activity.getString(R.string.enable_reference)
                    val disabled = activity.getString(R.string.disable_reference)
                    titles.add(enabled)
                    titles.add(disabled)
                    ListBottomSheet.Launcher.show(
                        activity,
                        titles,
                        imageMode
                    ) { chosen ->
                        onImageModeChosen(
                            enabled,
                            imageMode,
                            activity,
                            disabled,
                            chosen
                        )
                    }
                }
            } else if (title == personality) {
                // personality
                val entity = getUserLantaRia(activity)
                if (entity != null) {
                    // Same snapshot pattern as the reference branch, applied to the personality
                    // mode.
                    val p = entity.personalityMode
                    val t: MutableList<String> = ArrayList<String>()
                    val on = activity.getString(R.string.on)
                    val off = activity.getString(R.string.off)
                    t.add(on)
                    t.add(off)
                    ListBottomSheet.Launcher.show(activity, t, p) { tt ->
                        onPersonalityModeChosen(
                            on,
                            p,
                            activity,
                            off,
                            tt
                        )
                    }
                }
            } else if (title == api) {
                // ai api
                val titles: MutableList<String> = ArrayList<String>()
                val lantaRia = activity.getString(R.string.role)
                val plot = activity.getString(R.string.plot)
                titles.add(lantaRia)
                titles.add(plot)
                ListBottomSheet.Launcher.show(
                    activity,
                    titles,
                    null
                ) { t -> handleAiApiChoice(lantaRia, activity, plot, t) }
            } else if (title == delete) {
                val message = activity.getString(R.string.delete_smart_entity_tip)
                // Every click in the dialog reaches the lambda, and onDeleteButtonClick filters
                // the clicks by view id.
                BaseActivity.showSingleButtonDialog(activity, message) { v: View ->
                    onDeleteButtonClick(activity, v)
                }
            }
        }

        private fun handleAiApiChoice(
            lantaRia: String,
            activity: LantaRiaMessageActivity,
            plot: String,
            t: String
        ) {
            // The two branches differ only in the type extra: 0 for the role label and 1 for plot.
            // The entity extra is null when no entity is loaded.
            if (t == lantaRia) {
                val entity: UserLantaRiaVo? = getUserLantaRia(activity)
                val intent = Intent(activity, SelectAIApiListActivity::class.java)
                intent.putExtra("type", 0)
                intent.putExtra("business", "smart_entity")
                intent.putExtra("userLantaRiaVo", entity)
                // The cast picks the Parcelable overload of putExtra, because a bare null would be
                // ambiguous among the overloads.
                intent.putExtra("plotVo", null as Parcelable?)
                activity.startActivity(intent)
            } else if (t == plot) {
                val entity: UserLantaRiaVo? = getUserLantaRia(activity)
                val intent = Intent(activity, SelectAIApiListActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("business", "smart_entity")
                intent.putExtra("userLantaRiaVo", entity)
                intent.putExtra("plotVo", null as Parcelable?)
                activity.startActivity(intent)
            }
        }

        /**
         * Maps on to 0 and off to 1, and sends an update only when the snapshot differs. With a
         * snapshot of 1, choosing on sends 0 and choosing off sends nothing. A null snapshot
         * always sends.
         */
        private fun onPersonalityModeChosen(
            on: String,
            p: Int?,
            activity: LantaRiaMessageActivity,
            off: String,
            tt: String
        ) {
            if (tt == on) {
                if (p == null || p != 0) {
                    activity.updatePersonalityMode(0)
                }
            } else if (tt == off) {
                if (p == null || p != 1) {
                    activity.updatePersonalityMode(1)
                }
            }
        }

        /**
         * Maps enabled to 0 and disabled to 1, with the same skip rule. With a snapshot of 0,
         * choosing enabled sends no request, and choosing disabled sends 1.
         */
        private fun onImageModeChosen(
            enabled: String,
            imageMode: Int?,
            activity: LantaRiaMessageActivity,
            disabled: String,
            title: String
        ) {
            if (title == enabled) {
                if (imageMode == null || imageMode != 0) {
                    activity.updateImageMode(0)
                }
            } else if (title == disabled) {
                if (imageMode == null || imageMode != 1) {
                    activity.updateImageMode(1)
                }
            }
        }

        /**
         * Lets the static handlers read the private field through one accessor.
         */
        private fun getUserLantaRia(activity: LantaRiaMessageActivity): UserLantaRiaVo? {
            return activity.userLantaRia
        }

        /**
         * When an event is accepted, the incoming object replaces the held one, is cached under
         * its id, and the views are redrawn, which also reruns the permanent check.
         */
        fun onLantaRiaChanged(
            activity: LantaRiaMessageActivity,
            e: UserLantaRiaVo
        ) {
            val userLantaRia: UserLantaRiaVo? = getUserLantaRia(activity)
            if (userLantaRia == null || userLantaRia.id != e.id) {
                return
            }
            activity.userLantaRia = e
            IMCoreManager.setCache(
                "userLantaRia/" + e.id,
                e
            )
            activity.refreshViews()
        }

        /**
         * The dialog's listener receives whichever view was clicked. Only its action button
         * (third_text_2, Confirm) starts the deletion.
         */
        fun onDeleteButtonClick(activity: LantaRiaMessageActivity, v: View) {
            if (v.id == R.id.third_text_2) {
                activity.deleteSession()
            }
        }

        /**
         * UserLantaRiaQuerySubscriber calls this after writing the fetched entity to the cache.
         */
        fun reloadFromCache(activity: LantaRiaMessageActivity, cacheKey: String) {
            // The Boolean result is ignored. If the entry just written is not a fresh
            // UserLantaRiaVo, the entity simply stays unset.
            activity.loadCachedEntity(cacheKey)
        }

        @JvmStatic
        fun requestPermanentEntity(activity: LantaRiaMessageActivity) {
            val id = getUserLantaRia(activity)?.id ?: return
            activity.showLoadingDialog()
            val subscriber = LantaRiaToastSubscriber(activity)
            val permanentLantaRiaReq = PermanentLantaRiaReq(id)
            AppSession.lantaRiaApi.permanentLantaRia(permanentLantaRiaReq)
                .compose(RxTransform.flowableToMain()).subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }
    }
}
