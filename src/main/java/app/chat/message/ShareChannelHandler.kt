/*
 * Handles a share target. If a fallback is given, it receives every call. Otherwise a user or
 * group id is resolved to a session id on a background flow, and the result goes to
 * SendMessageSubscriber on the main thread.
 */
package app.chat.message

import io.reactivex.Flowable
import app.share.ShareTarget
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform

class ShareChannelHandler(
  val fallback: ((channel: String, id: Long?) -> Unit)?,
  val activity: BaseShareActivity
) : (String, Long?) -> Unit {
  override fun invoke(channel: String, id: Long?) {
    if (fallback == null) {
      // A null id does nothing.
      id?.let { sessionId ->
        val single: Flowable<Long>? = when {
          // For a user, the contact is looked up and its session is created if it has none.
          channel == ShareTarget.User.value -> IMCoreManager.contactModule.queryContactByUserId(
            sessionId
          ).flatMap(
            ContactSessionCreator()
          )

          channel == ShareTarget.Group.value -> IMCoreManager.groupModule.findById(sessionId).flatMap {
            Flowable.just(
              it.sessionId
            )
          }

          else -> null
        }
        // An unknown channel leaves single null, so nothing is subscribed. Otherwise the
        // subscriber is registered with the activity.
        single?.compose(RxTransform.flowableToMain())
          ?.subscribeWith(SendMessageSubscriber(activity))
          ?.let(activity::addSubscriber)
      }
    } else {
      fallback.invoke(channel, id)
    }
  }
}
