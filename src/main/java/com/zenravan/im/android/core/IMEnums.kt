package com.zenravan.im.android.core

/**
 * Message types of the IM layer. Types of 100 and up are app-defined (app2.MessageType); TimeLine
 * is a local separator that never goes to the server.
 */
enum class MsgType(val value: Int) {
    Text(1),
    Emoji(2),
    Audio(3),
    Image(4),
    Video(5),
    Record(6),
    Revoke(7),
    TimeLine(99),
}

enum class SessionType(val value: Int) {
    Single(1),
    Group(2),
    SuperGroup(3),
    MsgRecord(4),
}

/**
 * A member's role in a group session; a larger value ranks higher.
 */
enum class SessionRole(val value: Int) {
    Member(1),
    Admin(2),
    SuperAdmin(3),
    Owner(4),
}

/**
 * Bit flags of Session.status.
 */
enum class SessionStatus(val value: Int) {
    Silence(1),
}

/**
 * Bit flags of Session.mute: everyone muted by the owner, or me muted.
 */
enum class SessionMuted(val value: Int) {
    All(1),
    MySelf(2),
}

/**
 * Bit flags of Message.oprStatus.
 */
enum class MsgOperateStatus(val value: Int) {
    Ack(1),
    ClientRead(2),
    ServerRead(4),
    Update(8),
}

/**
 * Message.sendStatus.
 */
enum class MsgSendStatus(val value: Int) {
    Init(0),
    Sending(1),
    Success(2),
    Failed(3),
}

enum class SexType(val value: Int) {
    Unknown(0),
    Man(1),
    Women(2),
}

enum class IMMsgResourceType(val value: Int) {
    Thumbnail(1),
    Source(2),
}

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

/**
 * Keys of the IM events posted on XEventBus.
 */
enum class IMEvent(val value: String) {
    SessionUpdate("IMEventSessionUpdate"),
    SessionDelete("IMEventSessionDelete"),
    MsgNew("IMEventMsgNew"),
    MsgUpdate("IMEventMsgUpdate"),
    MsgSyncing("IMEventMsgSyncing"),
    MsgSyncingSuperGroup("IMEventMsgSyncingSuperGroup"),
    OnlineStatusUpdate("IMEventOnlineStatusUpdate"),
    BatchMsgDelete("IMEventBatchMsgDelete"),
    BatchMsgDeleteByTimeRange("IMEventBatchMsgDeleteByTimeRange"),
}
