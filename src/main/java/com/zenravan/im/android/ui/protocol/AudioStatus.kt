/*
 * States an AudioCallback reports, each carried with an integer value.
 */
package com.zenravan.im.android.ui.protocol

enum class AudioStatus(val value: Int) {
    Waiting(0),
    Ing(1),
    Stopped(2),
    Finished(3),
    Error(4);
}
