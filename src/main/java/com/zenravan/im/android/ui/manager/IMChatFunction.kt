package com.zenravan.im.android.ui.manager

/**
 * Bits of Session.functionFlag: which chat functions a session allows.
 */
enum class IMChatFunction(val value: Long) {
    BaseInput(1L),
    Audio(2L),
    Emoji(4L),
    Image(8L),
    Video(16L),
    Forward(32L),
    Read(64L),
    All(127L);
}
