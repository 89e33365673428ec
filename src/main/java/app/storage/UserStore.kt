/*
 * Persists the signed-in user's session and per-user preferences in shared preferences. saveLogin
 * stores the token, the user id and the user as JSON. Most other members read that id back through
 * userId or user, and do nothing or return a default when none is saved. Most values share one
 * preferences file, with the user id in the key, and clear wipes it in one go; the moment-autoplay
 * flag has a separate file per user. Cached server responses and drafts are stored as Gson JSON,
 * and the notify count is also held in memory.
 */
package app.storage

import android.content.Context
import app.auth.ApiClient
import app.push.CacheKeys
import app.kotlin.Pair as ValuePair
import com.google.gson.Gson
import com.veldevio.sirius.SiriusApplication
import com.veldevio.sirius.repository.api.group.vo.QueryGroupCategoriesRes
import com.veldevio.sirius.repository.api.login.vo.UserVo
import com.veldevio.sirius.repository.api.moment.vo.MomentDraft
import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotCategoriesRes
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixCategoriesRes
import com.veldevio.sirius.repository.api.solretix.vo.QueryTemplateConfigRes
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaConfigRes
import com.veldevio.sirius.repository.api.user.vo.UserWalletVo
import com.zenravan.im.android.core.IMCoreManager

class UserStore {
    private val application: SiriusApplication
    /**
     * Filled on the first getNotifyCount call, then served from memory. Only setNotifyCount
     * and clear update it afterwards.
     */
    private var notifyCount: Int? = null

    constructor(application: SiriusApplication) {
        this.application = application
    }

    /**
     * Writes only when the stored token or its type differs, so repeating the same token changes
     * nothing. For example, with ("abc", "FCM") stored, "abc" is a no-op and "xyz" overwrites it
     * and raises NewPushTokenFlag for hasNewPushToken to report. It needs a saved user object, not
     * just an id.
     */
    fun savePushToken(token: String) {
        val pair = pushToken
        if (pair == null || pair.first != token || pair.second != "FCM") {
            val user = user
            if (user != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putString("PushToken:" + user.id, token)
                editor.putString("PushTokenType:" + user.id, "FCM")
                editor.putBoolean("NewPushTokenFlag:" + user.id, true)
                editor.commit()
                editor.apply()
            }
        }
    }

    /**
     * The key comes from CacheKeys.key with the same arguments userVisitQueryTime reads. Without a
     * signed-in user the value is dropped.
     */
    fun setVisitQueryTime(value: Long) {
        val userId = userId
        if (userId != null) {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(CacheKeys.key(userId, "UserVisitQueryTime:"), value)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * Each argument is optional. A null token leaves the stored token and ApiClient untouched, and
     * a null vo leaves the user untouched. A vo whose id is 0 is stored, but userId treats 0 as
     * "no user", so it reads back as signed out.
     */
    fun saveLogin(token: String?, vo: UserVo?) {
        val sp = application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
        val editor = sp.edit()
        if (token != null) {
            ApiClient.updateToken(token)
            editor.putString("Token", token)
        }
        if (vo != null) {
            editor.putLong("UserId", vo.id)
            editor.putString("User:" + vo.id, Gson().toJson(vo))
        }
        editor.commit()
        editor.apply()
    }

    /**
     * The key uses the wallet's own id, while userWallet looks it up by the signed-in user's id. A
     * wallet can be read back only when the two ids match.
     */
    fun saveWallet(vo: UserWalletVo) {
        val sp =
            application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString("UserWallet:" + vo.id, Gson().toJson(vo))
        editor.commit()
        editor.apply()
    }

    fun setVideoMuted(value: Boolean) {
        val userId = userId
        if (userId != null) {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean("VideoMuted:" + userId, value)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * A null response is stored as an empty string. The matching getter then finds no object,
     * which clears the cached categories.
     */
    fun saveGroupCategories(vo: QueryGroupCategoriesRes?) {
        val userId = userId
        if (userId != null) {
            val json = if (vo != null) Gson().toJson(vo) else ""
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString("QueryGroupCategoriesRes:$userId", json)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * Same scheme as saveGroupCategories: null clears the entry, and nothing is written without a
     * user.
     */
    fun savePlotCategories(vo: QueryPlotCategoriesRes?) {
        val userId = userId
        if (userId != null) {
            val json = if (vo != null) Gson().toJson(vo) else ""
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString("QueryPlotCategoriesRes:$userId", json)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * Same scheme as saveGroupCategories, under the SolreTix key.
     */
    fun saveSolreTixCategories(vo: QuerySolreTixCategoriesRes?) {
        val userId = userId
        if (userId != null) {
            val json = if (vo != null) Gson().toJson(vo) else ""
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString("QuerySolreTixCategoriesRes:$userId", json)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * A null config is stored as an empty string, so lantaRiaConfig then yields no object.
     */
    fun saveLantaRiaConfig(res: QueryLantaRiaConfigRes?) {
        val userId = userId
        if (userId != null) {
            val json = if (res != null) Gson().toJson(res) else ""
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString("QueryLantaRiaConfigRes:$userId", json)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * A null config clears the entry; the key joins the prefix and the user id like the other
     * caches.
     */
    fun saveTemplateConfig(res: QueryTemplateConfigRes?) {
        val userId = userId
        if (userId != null) {
            val json = if (res != null) Gson().toJson(res) else ""
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString("QueryTemplateConfigRes:" + userId, json)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * Defaults to true both when no user is signed in and when setRolePermanentCard was never
     * called.
     */
    val isRolePermanentCard: Boolean
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                sp.getBoolean("RolePermanentCard:" + userId, true)
            } else true
        }

    /**
     * Counterpart of the flag raised by savePushToken; does nothing without a saved user.
     */
    fun clearNewPushTokenFlag() {
        val user = user ?: return
        val sp = application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean("NewPushTokenFlag:" + user.id, false)
        editor.commit()
        editor.apply()
    }

    /**
     * Muted is the default, both when no user is signed in and when nothing was saved.
     */
    val isVideoMuted: Boolean
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                sp.getBoolean("VideoMuted:" + userId, true)
            } else true
        }

    /**
     * Resets ApiClient's token and the in-memory notify count, then empties the whole shared file,
     * including the token, user id and every per-user key. The per-user moment-autoplay files are
     * separate and are not touched.
     */
    fun clear() {
        ApiClient.updateToken("")
        notifyCount = null
        val sp = application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        editor.commit()
        editor.apply()
    }

    fun setRolePermanentCard(value: Boolean) {
        val userId = userId
        if (userId != null) {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean("RolePermanentCard:$userId", value)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * Returns 0 both for "no user" and for "never synced".
     */
    val emojiSyncTime: Long
        get() {
            val userId = userId
            if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val date = sp.getLong(CacheKeys.key(userId, "EmojiSyncTimes:"), 0)
                if (date != 0L) {
                    return date
                }
            }
            return 0
        }
    /**
     * A parse failure is caught and gives null, the same as having no user.
     */
    val groupCategories: QueryGroupCategoriesRes?
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val json = sp.getString("QueryGroupCategoriesRes:$userId", "")
                var value: QueryGroupCategoriesRes? = null
                try {
                    value = Gson().fromJson(json, QueryGroupCategoriesRes::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value
            } else null
        }
    /**
     * Uses a separate preferences file per user, whose name is also the key inside it, so clear
     * does not reset it. Defaults to false.
     */
    val isMomentVideoAutoplay: Boolean
        get() {
            val userId = userId
            return if (userId != null) {
                val key = "UserInfo_" + userId + "_moment_video_autoplay"
                val sp = application.getSharedPreferences(key, Context.MODE_PRIVATE)
                sp.getBoolean(key, false)
            } else false
        }

    /**
     * The first call for a user reads the stored value and later calls return the cached one.
     * saveLogin doesn't reset this cache; clear and setNotifyCount do. Returns 0 without touching
     * the cache when no user is saved.
     */
    fun getNotifyCount(): Int {
        val userId = userId
        if (userId != null) {
            if (notifyCount == null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                notifyCount = sp.getInt("UserNotify:$userId", 0)
            }
            return notifyCount!!
        }
        return 0
    }

    /**
     * A stored empty string (see saveMomentDraft) or unparsable JSON gives null.
     */
    val momentDraft: MomentDraft?
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val json = sp.getString("MomentDraft:$userId", "")
                var value: MomentDraft? = null
                try {
                    value = Gson().fromJson(json, MomentDraft::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value
            } else null
        }
    /**
     * Like groupCategories: a parse error or a cleared entry gives null.
     */
    val plotCategories: QueryPlotCategoriesRes?
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val json = sp.getString("QueryPlotCategoriesRes:$userId", "")
                var value: QueryPlotCategoriesRes? = null
                try {
                    value = Gson().fromJson(json, QueryPlotCategoriesRes::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value
            } else null
        }
    /**
     * Like groupCategories, read under the SolreTix key.
     */
    val solreTixCategories: QuerySolreTixCategoriesRes?
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val json = sp.getString("QuerySolreTixCategoriesRes:$userId", "")
                var value: QuerySolreTixCategoriesRes? = null
                try {
                    value = Gson().fromJson(json, QuerySolreTixCategoriesRes::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value
            } else null
        }
    /**
     * Returns a pair only when both the token and its type are stored for the current user;
     * otherwise null.
     */
    val pushToken: ValuePair<String, String>?
        get() {
            val user = user
            if (user != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val token = sp.getString("PushToken:" + user.id, null)
                if (token != null) {
                    val pushTokenType = sp.getString("PushTokenType:" + user.id, null)
                    if (pushTokenType != null) {
                        return ValuePair(token, pushTokenType)
                    }
                }
            }
            return null
        }
    /**
     * Parse failures are swallowed and reported as null.
     */
    val lantaRiaConfig: QueryLantaRiaConfigRes?
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val json = sp.getString("QueryLantaRiaConfigRes:$userId", "")
                var value: QueryLantaRiaConfigRes? = null
                try {
                    value = Gson().fromJson(json, QueryLantaRiaConfigRes::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value
            } else null
        }
    /**
     * Parse failures are swallowed and reported as null.
     */
    val templateConfig: QueryTemplateConfigRes?
        get() {
            val userId = userId
            return if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val json = sp.getString("QueryTemplateConfigRes:$userId", "")
                var value: QueryTemplateConfigRes? = null
                try {
                    value = Gson().fromJson(json, QueryTemplateConfigRes::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                value
            } else null
        }
    /**
     * The server time is fetched first. With a user but no stored time, the first read stores that
     * time and returns it, and later reads return the same stored value until setVisitQueryTime
     * changes it. Without a user the current server time is returned and nothing is saved.
     */
    val userVisitQueryTime: Long
        get() {
            val t = IMCoreManager.getSeverTime()
            val userId = userId
            if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val date = sp.getLong(CacheKeys.key(userId, "UserVisitQueryTime:"), 0)
                if (date == 0L) {
                    setVisitQueryTime(t)
                    return t
                }
                return date
            }
            return t
        }
    /**
     * A stored id of 0 means signed out. Unlike the cached-response getters, this parse is not
     * wrapped in a try, so a parse exception reaches the caller.
     */
    val user: UserVo?
        get() {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val userId = sp.getLong("UserId", 0)
            return if (userId != 0L) {
                Gson().fromJson(sp.getString("User:$userId", ""), UserVo::class.java)
            } else {
                null
            }
        }
    /**
     * Most members use this to decide whether to act at all; 0, the default for a missing entry,
     * maps to null.
     */
    val userId: Long?
        get() {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val userId = sp.getLong("UserId", 0)
            return if (userId != 0L) {
                userId
            } else {
                null
            }
        }
    /**
     * A missing Token yields the supplied default rather than null.
     */
    val token: String?
        get() {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            return sp.getString("Token", "")
        }
    /**
     * Looks the wallet up by the signed-in user's id and returns null when no wallet JSON is
     * stored under it.
     */
    val userWallet: UserWalletVo?
        get() {
            val user = user
            if (user != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val json = sp.getString("UserWallet:" + user.id, null)
                if (json != null) {
                    return Gson().fromJson(json, UserWalletVo::class.java)
                }
            }
            return null
        }
    /**
     * Returns 0 both without a user and before setUserCheckInTime has run.
     */
    val userCheckInTime: Long
        get() {
            val userId = userId
            if (userId != null) {
                val sp =
                    application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
                val date = sp.getLong(CacheKeys.key(userId, "UserCheckInTime:"), 0)
                if (date != 0L) {
                    return date
                }
            }
            return 0
        }
    /**
     * Stays true from a changed savePushToken until clearNewPushTokenFlag runs or the file is
     * cleared.
     */
    val hasNewPushToken: Boolean
        get() {
            val user = user ?: return false
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            return sp.getBoolean("NewPushTokenFlag:" + user.id, false)
        }

    /**
     * Writes into the same per-user file and key that isMomentVideoAutoplay reads.
     */
    fun setMomentVideoAutoplay(value: Boolean) {
        val userId = userId
        if (userId != null) {
            val key = "UserInfo_" + userId + "_moment_video_autoplay"
            val sp = application.getSharedPreferences(key, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(key, value)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * The key combines both ids, so for user 7 and group 42 it is "GroupNoticeTime:7:42". Returns
     * 0 when nothing is stored or no user is signed in.
     */
    fun getGroupNoticeTime(groupId: Long): Long {
        val userId = userId
        return if (userId != null) {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            sp.getLong("GroupNoticeTime:$userId:$groupId", 0)
        } else {
            0
        }
    }

    /**
     * Pairs with emojiSyncTime, which builds the key with the same CacheKeys.key arguments.
     */
    fun setEmojiSyncTime(time: Long) {
        val userId = userId
        if (userId != null) {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(CacheKeys.key(userId, "EmojiSyncTimes:"), time)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * Stored per user and per group, matching getGroupNoticeTime's key.
     */
    fun setGroupNoticeTime(groupId: Long, time: Long) {
        val userId = userId
        if (userId != null) {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong("GroupNoticeTime:$userId:$groupId", time)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * Pairs with userCheckInTime under the same CacheKeys.key key.
     */
    fun setUserCheckInTime(time: Long) {
        val userId = userId
        if (userId != null) {
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(CacheKeys.key(userId, "UserCheckInTime:"), time)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * The memory cache is updated before the write so getNotifyCount sees the new count at once.
     * Without a user, neither the cache nor the file changes.
     */
    fun setNotifyCount(count: Int) {
        val userId = userId
        if (userId != null) {
            notifyCount = count
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putInt("UserNotify:$userId", count)
            editor.commit()
            editor.apply()
        }
    }

    /**
     * A null draft is stored as an empty string, which momentDraft reads back as null.
     */
    fun saveMomentDraft(draft: MomentDraft?) {
        val userId = userId
        if (userId != null) {
            val json = if (draft != null) Gson().toJson(draft) else ""
            val sp =
                application.getSharedPreferences("UserInfo_" + "", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString("MomentDraft:$userId", json)
            editor.commit()
            editor.apply()
        }
    }
}
