package com.zenravan.im.android.ui.manager

/**
 * Where a message body is shown: left (others), mid (system), right (own), or inside a reply.
 */
enum class IMMsgPosType(val value: Int) {
    Left(0),
    Mid(1),
    Right(2),
    Reply(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): IMMsgPosType {
            return values().firstOrNull { it.value == value } ?: Left
        }
    }
}
