package app.user.profile

import app.mapper.ListUtils2
import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message

/**
 * The kind value picks one of two unrelated mappings, and receiver is cast to the type that
 * branch expects. A mismatched receiver or value fails with a ClassCastException at invoke time.
 */
class ProfileLoadFunction(
    private val `receiver`: Any,
    private val kind: Int,
) : Function1<Any, Any> {
  override operator fun invoke(value: Any): Any =
      when (kind) {
    0 -> {
          val user = `receiver` as BasisUserVo
          val packet = value as QueryUsersRes
          // The response lists users; only the receiver's user is written to the local user
          // table.
          val u = packet.users.firstOrNull { it.id == user.id }

          if (u != null) {
            // The matching user is stored before the response is passed on. Subscribers further
            // down the chain therefore see the database already updated. A response without that
            // user is passed through unchanged.
            IMCoreManager.getDb().userDao().insertOrReplace(ListUtils2.listOf(u.toUser()))
          }

          Flowable.just(packet)
        }
    1 -> {
          val message = `receiver` as Message
          value as Message
          val db = IMCoreManager.getImDataBase()
          val dao = db.messageDao()
         // The message content is wrapped in % wildcards, so Record-type messages are matched on a
         // substring. A null content leaves only the two wildcards.
         Flowable.just(dao.search(ListUtils2.listOf(MsgType.Record.value), "%${message.content ?: ""}%", 1, 0))
        }
    // Kinds 0 and 1 are the only ones built (UserProfileFragment, SessionOpenSubscriber).
    else -> throw IllegalArgumentException("ProfileLoadFunction kind $kind")
  }
}
