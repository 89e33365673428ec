/*
 * Serves as a process-wide registry for API service handles, app and user storage, theme
 * providers, the server config and the emoji database. Startup code must assign each lateinit
 * field before it is read, or Kotlin throws UninitializedPropertyAccessException. applyTheme picks
 * the active theme from the stored setting and the system night mode. syncEmojiData incrementally
 * syncs emoji categories and emojis into a per-user local store and then registers one panel per
 * category. setConfig stores the config and refills the AI user sets that findUserById searches.
 */
package app

import unnamed.AiApiService
import api.aichat.AiChatApi
import aicommon.AiCommonApi
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import appendix.AppendixApi
import api.auction.AuctionApi
import chat.ChatApi
import api.chatwall.ChatWallApi
import com.veldevio.sirius.SiriusApplication
import com.veldevio.sirius.repository.api.config.vo.ConfigVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.zenravan.im.android.ui.manager.IMUIManager
import api.config.ConfigApi
import app.contact.api.ContactApi
import app.net.emoji.EmojiApi
import emojidb.ImageEmojiManager
import app.emoji.ui.EmojiTabProvider
import entityservice.SmartEntityService
import app.feedback.FeedbackApi
import api.gift.GiftApi
import group.GroupService
import api.login.LoginApi
import api.map.MapApi
import api.moment.MomentApi
import moment.MomentListener
import api.plot.PlotApi
import api.plottemplate.PlotTemplateApi
import recommend.RecommendApi
import api.report.ReportApi
import app.api.reward.RewardApi
import app.search.api.SearchApi
import app.share.api.ShareCodeApi
import api.smartentity.AIMediaApi
import app.storage.AppSettings
import app.storage.UserStore
import task.TaskApi
import theme.ResourceProvider
import theme.Theme
import theme.ThemeColorProvider
import api.user.UserApi
import api.audittask.AuditTaskApi
import api.bag.BagApi
import api.coin.CoinApi
import api.match.MatchApi
import api.moment.MomentExtraApi
import api.moment.MomentTagApi
import api.pay.PayApi
import api.redpack.RedPackApi
import api.social.SocialApi
import api.video.VideoApi

object AppSession {
    @JvmStatic
    lateinit var contactApi: ContactApi
    @JvmStatic
    lateinit var groupApi: GroupService
    @JvmStatic
    lateinit var mapApi: MapApi
    @JvmStatic
    lateinit var plotApi: PlotApi
    @JvmStatic
    lateinit var solreTixApi: PlotTemplateApi
    @JvmStatic
    lateinit var loginApi: LoginApi
    @JvmStatic
    lateinit var userApi: UserApi
    @JvmStatic
    lateinit var emojiApi: EmojiApi
    @JvmStatic
    lateinit var momentApi: MomentApi
    @JvmStatic
    lateinit var giftApi: GiftApi
    @JvmStatic
    lateinit var auctionApi: AuctionApi
    @JvmStatic
    lateinit var aiApi: AiApiService

    /**
     * Unlike the lateinit fields, these nullable handles may legitimately stay unset, so every
     * reader has to handle null.
     */
    var aiCommonApi: AiCommonApi? = null
    lateinit var aiChatApi: AiChatApi
    @JvmStatic
    lateinit var lantaRiaApi: AIMediaApi
    lateinit var configApi: ConfigApi

    var chatApi: ChatApi? = null
    lateinit var chatWallApi: ChatWallApi
    lateinit var feedbackApi: FeedbackApi
    lateinit var appendixApi: AppendixApi
    var reportApi: ReportApi? = null
    var recommendApi: RecommendApi? = null
    lateinit var taskApi: TaskApi
    lateinit var rewardApi: RewardApi
    lateinit var searchApi: SearchApi
    lateinit var shareCodeApi: ShareCodeApi
    var momentListener: MomentListener? = null
    lateinit var redPackApi: RedPackApi
    lateinit var auditTaskApi: AuditTaskApi
    lateinit var momentTagApi: MomentTagApi
    lateinit var matchApi: MatchApi
    lateinit var momentExtraApi: MomentExtraApi
    lateinit var payApi: PayApi
    lateinit var socialApi: SocialApi
    lateinit var coinApi: CoinApi
    lateinit var videoApi: VideoApi
    lateinit var bagApi: BagApi

    /**
     * applyTheme and syncEmojiData read app, appData, userData and both theme providers, so these
     * must be assigned before either is called.
     */
    lateinit var app: SiriusApplication
    lateinit var appData: AppSettings
    @JvmStatic
    lateinit var userData: UserStore
    @JvmStatic
    lateinit var theme: Theme
    lateinit var darkTheme: ResourceProvider
    lateinit var shallowTheme: ThemeColorProvider

    lateinit var lantaRiaService: SmartEntityService

    /**
     * Both currentConfig and config read the same private field, which stays null until setConfig
     * runs.
     */
    val currentConfig: ConfigVo? get() = config
    @JvmStatic
    val emojiDatabase: ImageEmojiManager? get() = _emojiDatabase
    /**
     * A LinkedHashSet keeps the order the config supplied and drops entries that are equal by
     * equals().
     */
    val femaleAIUsers: LinkedHashSet<BasisUserVo> = LinkedHashSet()
    val maleAIUsers: LinkedHashSet<BasisUserVo> = LinkedHashSet()
    @JvmStatic
    val config: ConfigVo? get() = _config
    private var _config: ConfigVo? = null
    private var _emojiDatabase: ImageEmojiManager? = null

    /**
     * A stored value of 0 follows the system night mode and 1 forces light. Any other value, for
     * example 2, falls through to dark.
     */
    fun applyTheme() {
        if (appData.getTheme() == 0) {
            // Theme system
            theme = if ((app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) darkTheme else shallowTheme
        } else if (appData.getTheme() == 1) {
            // Light theme
            theme = shallowTheme
        } else {
            // Dark theme
            theme = darkTheme
        }
        // Android's night resources (the layouts' text colours) follow the app theme.
        AppCompatDelegate.setDefaultNightMode(if (theme === darkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * blockingFirst waits on the calling thread for each network reply and rethrows any error from
     * the observable. An exception therefore aborts the whole sync. Nothing at all happens when
     * there is no userId.
     */
    fun syncEmojiData() {
        val userId = userData.userId
        if (userId != null) {
            // Each call builds a fresh manager and replaces the one exposed through emojiDatabase.
            _emojiDatabase = ImageEmojiManager(
                app,
                userId,
                false
            )

            // The stored sync time acts as a cursor, so only categories changed since the last
            // successful sync come back.
            val syncVersion: Long = userData.emojiSyncTime
            val categoriesBlocking = AppSession.emojiApi.queryCategories(syncVersion).blockingFirst()
            val deleteCategoryIds: MutableList<Long> = ArrayList()
            val saveCategories: MutableList<ImageEmojiCategory> = ArrayList()
            for (category in categoriesBlocking.categories) {
                // A deleted flag of 1 marks a removal, and any other value is treated as an
                // upsert.
                if (category.deleted == 1) {
                    deleteCategoryIds.add(category.id)
                } else {
                    saveCategories.add(category.toImageEmojiCategory())
                }
            }
            if (deleteCategoryIds.isNotEmpty()) {
                _emojiDatabase?.categoryListener?.removeCategories(deleteCategoryIds)
            }
            if (saveCategories.isNotEmpty()) {
                for (category in saveCategories) {
                    val localCategory = _emojiDatabase?.categoryListener?.findCategory(category.id)
                    // A category with no local copy counts as mTime 0, so all of its emojis are
                    // fetched. For example, local 100 and server 150 fetches changes since 100,
                    // while local 150 and server 150 skips the request.
                    val mTime: Long =
                        localCategory?.mTime ?: 0
                    if (category.mTime > mTime) {
                        // 设置了本地的mTime而请求服务器时使用。
                        val queryEmojisResBlocking =
                            AppSession.emojiApi.queryEmojis(category.id, mTime)
                                .blockingFirst()
                        val deleteEmojiIds: MutableList<Long> = ArrayList()
                        val saveEmojis: MutableList<ImageEmoji> = ArrayList()
                        for (emoji in queryEmojisResBlocking.emojis) {
                            if (emoji.deleted == 1) {
                                deleteEmojiIds.add(emoji.id)
                            } else {
                                saveEmojis.add(emoji.toImageEmoji())
                            }
                        }
                        if (deleteEmojiIds.isNotEmpty()) {
                            _emojiDatabase?.emojiListener?.removeEmojis(category.id, deleteEmojiIds)
                        }
                        if (saveEmojis.isNotEmpty()) {
                            _emojiDatabase?.emojiListener?.saveEmojis(saveEmojis)
                        }
                    }
                }
                // Categories are saved only after their emojis. If a queryEmojis call throws, the
                // local category mTime and the sync cursor both stay unchanged, and the next run
                // asks again.
                _emojiDatabase?.categoryListener?.saveCategories(saveCategories)
            }
            // The cursor comes from the last category in response order, not the largest
            // updateTime. For example, updateTime 500 stores 501. An empty response leaves the
            // cursor as it was.
            categoriesBlocking.categories.lastOrNull()?.let {
                userData.setEmojiSyncTime(it.updateTime + 1)
            }

            // This reads every local category after the sync, not just the ones that changed.
            val imageEmojiCategories: MutableList<ImageEmojiCategory> = _emojiDatabase?.categoryListener?.categories
                ?.toMutableList() ?: mutableListOf()
            if (imageEmojiCategories.isEmpty()) {
                // Placeholder category so at least one panel gets registered
                imageEmojiCategories.add(
                    ImageEmojiCategory(
                        -1,
                        "",
                        "",
                        Long.MAX_VALUE,
                        0L,
                        0L
                    )
                )
            }
            // Tab indexes continue after the providers already registered. For example, 3 existing
            // providers and 2 categories give indexes 3 and 4. Nothing is unregistered here, so a
            // repeat call adds the panels again.
            val size: Int = IMUIManager.allEmojiPanelProviders().size
            for (i in imageEmojiCategories.indices) {
                val provider = EmojiTabProvider(imageEmojiCategories[i], size + i)
                IMUIManager.registerEmojiPanelProvider(provider)
            }
        }
    }

    /**
     * This is a linear scan of the male set first. If an id appears in both sets, the male entry
     * is returned.
     */
    fun findUserById(userId: Long): BasisUserVo? {
        maleAIUsers.firstOrNull { it.id == userId }?.let { return it }
        femaleAIUsers.firstOrNull { it.id == userId }?.let { return it }

        return null
    }

    @JvmStatic
    fun setConfig(vo: ConfigVo) {
        _config = vo

        vo.maleAIUsers?.let {
            maleAIUsers.clear()
            maleAIUsers.addAll(it)
        }
        vo.femaleAIUsers?.let {
            femaleAIUsers.clear()
            femaleAIUsers.addAll(it)
        }
    }
}
