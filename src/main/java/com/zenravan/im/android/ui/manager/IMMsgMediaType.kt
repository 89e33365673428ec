/*
 * Media kinds of a preview item; the value goes into IMMsgMediaItem.type.
 */
package com.zenravan.im.android.ui.manager

enum class IMMsgMediaType(val value: Int) {
    Image(1),
    Video(2);
}
