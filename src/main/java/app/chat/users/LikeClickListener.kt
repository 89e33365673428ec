/*
 * Handles taps on the view with id third_text_2 by showing loading, calling removeContact on
 * chatWallApi and registering a ContactRemoveSubscriber with the fragment. Taps on any other view
 * id are ignored.
 */
package app.chat.users

import android.view.View
import app.AppSession
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.RxTransform

class LikeClickListener(private val fragment: ChatWallFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            R.id.third_text_2 -> {
                val subscriber = ContactRemoveSubscriber(fragment)
                fragment.showLoading()
                AppSession.chatWallApi.removeContact()
                    .compose(RxTransform.flowableToMain())
                    .subscribeWith(subscriber)
                fragment.addSubscriber(subscriber)
            }
        }
    }
}
