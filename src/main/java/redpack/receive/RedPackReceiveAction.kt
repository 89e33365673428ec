/*
 * Applies a red-pack receive result to its chat message: status and coins are copied into the
 * model, the model is written back as the message content as JSON, and the message is stored
 * through the processor for its type. Then it blocks so that at least 2000 ms pass from startTime,
 * and returns the result wrapped in a Flowable.
 */
package redpack.receive

import io.reactivex.Flowable
import com.google.gson.Gson
import com.veldevio.sirius.im.modules.msg.redpack.RedPackMsgModel
import com.veldevio.sirius.repository.api.redpack.vo.ReceiveRedPackRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message

class RedPackReceiveAction(val redPackModel: RedPackMsgModel, val message: Message,
                           val startTime: Long) : Function1<Any?, Any?> {
    override fun invoke(ret: Any?): Any? {
        // The cast throws ClassCastException for any other type or for null.
        val result = ret as ReceiveRedPackRes
        redPackModel.redPack.status = result.status
        redPackModel.redPack.myCoins = result.myCoins

        // The whole model is serialized, so the stored content carries the updated status and
        // coins.
        val redPackString = Gson().toJson(redPackModel)
        message.content = redPackString

        IMCoreManager.getMessageModule().getMsgProcessor(message.type).insertOrUpdateDb(message,
                true, false)

        // waits until at least 2000 ms have passed since startTime
        val speedTime = System.currentTimeMillis() - startTime
        if (speedTime < 2000) {
            // For example, if 1500 ms have passed this sleeps 500 ms on the calling thread, and
            // after 2000 ms or more it does not sleep.
            Thread.sleep(2000 - speedTime)
        }
        // The caller gets a stream with one item instead of the bare result.
        return Flowable.just(result)
    }
}
