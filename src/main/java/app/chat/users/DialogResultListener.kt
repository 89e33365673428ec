/*
 * Reacts to the confirmation dialog's answer. Only the tag "Ok" sends updateContact to
 * chatWallApi, with a loading indicator shown and the ContactUpdateSubscriber registered with the
 * fragment. Any other tag is ignored.
 */
package app.chat.users

import app.AppSession
import app.ui.tag.TagListener
import com.zenravan.im.android.core.base.RxTransform

class DialogResultListener(private val fragment: ChatWallFragment) : TagListener {

    override fun onTagSelected(tag: String) {

        when (tag) {
            "Ok" -> {
                val subscriber = ContactUpdateSubscriber(fragment)
                fragment.showLoading()
                AppSession.chatWallApi.updateContact()
                    .compose(RxTransform.flowableToMain())
                    .subscribeWith(subscriber)
                fragment.addSubscriber(subscriber)
            }
        }
    }
}
