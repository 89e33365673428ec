/*
 * Plain enums of file formats, connection states and sync states.
 */
package com.zenravan.im.android.core

enum class IMFileFormat {
    Image,
    Video,
}

enum class SignalStatus {
    Init,
    Connecting,
    Connected,
    Disconnected,
}

enum class MsgSyncState {
    Ing,
    Ended,
}

