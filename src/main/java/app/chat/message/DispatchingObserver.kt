/*
 * Acts as a LiveData observer whose target is chosen by code. Code 0 passes a gift effect to the
 * BaseMessageActivity handler. Codes 1 and 2 pass a Session change to IMMessageFragment or
 * IMSessionFragment. Any other code ignores the value and reloads the SolreTixListFragment
 * templates. For codes 0 to 2 a value of the wrong type throws ClassCastException, and a null
 * value throws as well.
 */
package app.chat.message

import androidx.lifecycle.Observer
import com.veldevio.sirius.repository.api.gift.vo.ShowGiftEffectVo
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.android.ui.fragment.IMSessionFragment

class DispatchingObserver(
    private val keyNames: Any?,
    private val callbackClass: Int
) : Observer<Any?> {

    override fun onChanged(userName: Any?) {
        when (callbackClass) {
            0 -> {
                val keyNames1 = keyNames as BaseMessageActivity
                val callbackClass = userName as ShowGiftEffectVo
                BaseMessageActivity.handleShowGiftEffect(keyNames1, callbackClass)
            }

            1 -> {
                val keyNames1 = keyNames as IMMessageFragment
                val callbackClass = userName as Session
                IMMessageFragment.onSessionChanged(keyNames1, callbackClass)
            }

            2 -> {
                val keyNames1 = keyNames as IMSessionFragment
                val callbackClass = userName as Session
                IMSessionFragment.onSessionChanged(keyNames1, callbackClass)
            }

            else -> {
                // Every code other than 0, 1 and 2 ends up here.
                val keyNames1 = keyNames as SolreTixListFragment
                val keyName = false
                keyNames1.loadTemplates(true, keyName)
            }
        }
    }
}
