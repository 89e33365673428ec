/*
 * A single Function1 whose behaviour is chosen by the action code given at construction, so
 * callers must pass p1 of the type that code expects. Action 0 takes a Boolean, clears the session
 * user data and API token, shuts down IMCoreManager, then has IMUIManager call showDown and
 * register two emoji panel providers, and returns Flowable.just(true). Action 1 wraps a User as a
 * BasisUserVo, and action 2 unwraps the data of a ListVo.
 */
package app.status

import app.AppSession
import app.auth.ApiClient
import app.imagepanel.ImagePanelProvider
import io.reactivex.Flowable
import com.veldevio.sirius.SiriusApplication
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.provider.emoji.IMUnicodeEmojiEmojiProvider

class MultiActionFunction(val action: Int): Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // Each known action casts p1 without a check, so a value of the wrong type throws
        // ClassCastException.
        when(action) {
            0 -> {
                val isDown = p1 as Boolean
                SiriusApplication.DEFAULT_VALUE
                AppSession.run {
                    userData.clear()
                }
                ApiClient.updateToken("")

                IMCoreManager.shutdown()
                IMUIManager.run {
                    showDown()
                    registerEmojiPanelProvider(IMUnicodeEmojiEmojiProvider(0))
                    registerEmojiPanelProvider(ImagePanelProvider())
                }
                return Flowable.just(true)
            }
            1 -> {
                return Flowable.just(BasisUserVo.fromUser(p1 as User))
            }
            2 -> {
                return Flowable.just((p1 as ListVo<BasisUserVo>).data)
            }
        }
        // Every other action code falls through to here and returns only whether p1 is null, not a
        // Flowable.
        return p1 == null
    }

}
