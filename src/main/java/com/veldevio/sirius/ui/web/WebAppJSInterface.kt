/*
 * Page script in a WebView calls these @JavascriptInterface methods. They act through the
 * WebViewHost delegate to close the page, open native screens, or refresh stored account data.
 * Network lookups run as Rx flows delivered on the main thread. Each subscriber is passed to
 * delegate.addSubscription after subscribing. Profile and wallet results are saved to
 * AppSession.userData and then broadcast on XEventBus. JSON arguments are parsed by Gson into
 * string-keyed maps. A missing or non-numeric id, or a missing route, makes the call return
 * without effect.
 */
package com.veldevio.sirius.ui.web

import android.content.Intent
import android.view.View
import android.webkit.JavascriptInterface
import app.AppSession
import app.EventType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldevio.sirius.repository.api.login.vo.UserVo
import com.veldevio.sirius.repository.api.user.vo.QueryUserWalletRes
import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.friends.FriendHallActivity
import com.veldevio.sirius.ui.group.CreateGroupActivity
import com.veldevio.sirius.ui.setting.HelpActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.veldevio.sirius.ui.user.UserVisitActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMUIManager
import app.webview.WebViewHost

class WebAppJSInterface(
    private val delegate: WebViewHost
) {

    @JavascriptInterface
    fun closeWebView(params: String) {
        delegate.close()
    }

    @JavascriptInterface
    fun openUserPage(json: String) {
        // Gson turns JSON numbers into Double, so a numeric id fails the String cast and the call
        // returns. The id must be a quoted numeric string, e.g. {"id":"42"} gives 42.
        val params = Gson().fromJson<HashMap<String, Any>>(json, UserIdParamsType().type)
        val idStr = (params["id"] as? String) ?: return
        val id = idStr.toLongOrNull() ?: return

        val subscriber = object : BaseSubscriber<QueryUsersRes>() {
            override fun onNext(res: QueryUsersRes) {
                // The page closes only if the host allows it. The user is then chosen by matching
                // id, so a response without that id opens nothing.
                if (delegate.canClose()) delegate.close()
                res.users.firstOrNull { it.id == id }?.let {
                    UserInfoPreviewActivity.Starter.start(delegate.hostActivity(), it, false)
                }
            }
        }
        AppSession
            .userApi
            .queryUsers(idStr)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        delegate.addSubscription(subscriber)
    }

    @JavascriptInterface
    fun openSession(params: String) {
        // params is the bare session id as decimal text, e.g. "1001". Non-numeric text is ignored.
        val targetSessionId = params.toLongOrNull() ?: return

        val subscriber = object : BaseSubscriber<Session?>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // An error is shown only when the host activity is a BaseActivity.
                if (e != null) (delegate.hostActivity() as? BaseActivity)?.showErrorMessage(e)
            }

            override fun onNext(session: Session?) {
                // A null session leaves the page open and routes nothing. Unlike openUserPage,
                // close is not gated by canClose.
                if (session != null) {
                    delegate.close()
                    val activity = delegate.hostActivity()
                    IMUIManager.pageRouter?.openSession(activity, session, null)
                }
            }
        }

        IMCoreManager.getMessageModule()
            .getSession(targetSessionId).compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        delegate.addSubscription(subscriber)
    }


    @JavascriptInterface
    fun notifyMyInfoUpdate(params: String) {
        // An exception thrown by the !! below inside map reaches this subscriber as an error, not
        // as onNext.
        val subscriber = UserUpdateSubscriber()
        // No endpoint returns only the signed-in user; the token login answers with it.
        AppSession
            .loginApi
            .tokenLogin().map { it.user!! }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        delegate.addSubscription(subscriber)
    }

    @JavascriptInterface
    fun notifyMyWalletUpdate(params: String) {
        val subscriber = WalletUpdateSubscriber()
        AppSession
            .userApi
            .queryWallet()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        delegate.addSubscription(subscriber)
    }

    @JavascriptInterface
    fun setBackgroundColor(colorString: String) {
        delegate.setBackgroundColor(colorString)
    }

    @JavascriptInterface
    fun clearBounce(params: String) {
        val activity = delegate.hostActivity()
        val view = delegate.hostWebView()
        // Bridge methods run off the UI thread, so the WebView change is posted through
        // runOnUiThread.
        activity.runOnUiThread { view.overScrollMode = View.OVER_SCROLL_NEVER }
    }

    @JavascriptInterface
    fun jumpToCustomer(params: String) {
        // The page is closed without checking canClose before the help screen starts from the same
        // host activity.
        delegate.close()
        val context = delegate.hostActivity()
        context.startActivity(
            Intent(
                context,
                HelpActivity::class.java
            )
        )
    }

    @JavascriptInterface
    fun openNewH5Page(params: String) {
        delegate.close()
        val context = delegate.hostActivity()
        val intent = Intent(context, WebAppActivity::class.java)
        // params is used as the URL text itself, not as JSON.
        intent.putExtra("url", params)
        context.startActivity(intent)
    }

    @JavascriptInterface
    fun openPage(json: String) {
        val params = Gson().fromJson<HashMap<String, Any>>(json, RouteParamsType().type)
        // Only a missing route returns before closing. An unrecognised route still closes the page
        // first and then falls into else.
        val route = (params["route"] as? String) ?: return
        with(delegate) {
            if (canClose()) close()
        }

        when (route) {
            "group/create" -> {
                val activity = delegate.hostActivity()
                activity.startActivity(
                    Intent(
                        activity,
                        CreateGroupActivity::class.java
                    )
                )
            }
            "home" -> {
                // sub_route "smart_entity" selects tab 1, and any other or missing value selects
                // tab 0.
                val homeTab = if ((params["sub_route"] as? String) == "smart_entity") 1 else 0
                XEventBus.post(EventType.ReturnToHomePage.value, homeTab)
            }
            "user/visit" -> {
                val context = delegate.hostActivity()
                context.startActivity(
                    Intent(
                        context,
                        UserVisitActivity::class.java
                    )
                )
            }
            "friend_hall" -> {
                // A missing sub_route puts a null "page" extra on the intent.
                val page = params["sub_route"] as? String
                val activity = delegate.hostActivity()
                val i = Intent(activity, FriendHallActivity::class.java)
                i.putExtra("page", page)
                activity.startActivity(i)
            }
            else -> return
        }
    }


    /**
     * Subclassing TypeToken keeps the generic map type available at runtime, so Gson can build a
     * HashMap<String, Any>.
     */
    class UserIdParamsType internal constructor() : TypeToken<HashMap<String, Any>?>()
    class RouteParamsType internal constructor() : TypeToken<HashMap<String, Any>?>()

    class UserUpdateSubscriber :
        BaseSubscriber<UserVo>() {
        override fun onNext(user: UserVo) {
            // The user is stored before UserUpdate is posted with the same object.
            AppSession.userData
                .saveLogin(null, user)
            XEventBus.post(EventType.UserUpdate.value, user)
        }
    }

    class WalletUpdateSubscriber :
        BaseSubscriber<QueryUserWalletRes>() {
        override fun onNext(res: QueryUserWalletRes) {
            // The wallet is stored before RefreshMyWallet is posted with it.
            AppSession.userData
                .saveWallet(res.wallet)
            XEventBus.post(EventType.RefreshMyWallet.value, res.wallet)
        }
    }

    companion object {
        /** A share made for the page (JsInvokeAdapter): the page's [script] function gets the shared id. */
        @JvmStatic
        fun handleInvoke(jsInterface: WebAppJSInterface, script: String, payLoad: Long?): Any {
            jsInterface.delegate.evaluateScript(script, payLoad?.toString() ?: "")
            return Unit
        }
    }
}
