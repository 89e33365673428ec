package com.zenravan.im.android.ui.protocol

import android.graphics.drawable.Drawable
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * An entry of the input's function panel (album, camera, file, location …), ordered by position.
 */
abstract class IMBaseFunctionIVProvider {

    abstract fun position(): Int

    abstract fun icon(): Drawable?

    abstract fun title(): String

    abstract fun supportSession(session: Session): Boolean

    abstract fun click(sender: IMMsgSender)
}
