package app.im.handlers

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.zenravan.im.android.core.IMCoreManager

class InsertGroupFunction : (Any?) -> Any? {
    /**
     * Stores the group first, then passes the whole response on to Flowable.h.
     */
    override fun invoke(value: Any?): Any? {
        val response = value as QueryGroupRes
        val sessions = response.group.toGroup()
        IMCoreManager.getImDataBase().groupDao().insertOrReplace(listOf(sessions))
        return Flowable.just(response)
    }
}
