package com.zenravan.im.android.core.processor

/**
 * Stores messages of types no processor is registered for, so they show as unsupported.
 */
internal class UnknownMsgProcessor(private val type: Int) : IMBaseMsgProcessor() {
    override fun messageType(): Int = type
}
