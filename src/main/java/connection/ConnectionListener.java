/*
 * Callbacks a connection reports to: lifecycle events, per-session text and binary data, send
 * results keyed by message id, state transitions and network quality.
 */
package connection;

import java.nio.ByteBuffer;

/**
 * 连接状态变更与收发数据事件的回调接口。
 */
public interface ConnectionListener {
    void onSessionMessage(long sessionId, String message);

    void onQualityChanged(NetworkQuality quality);

    void onNotice(String notice);

    void onClosed();

    void onReady();

    void onDisconnected();

    void onReconnecting2();

    void onStarted();

    void onStopped();

    void onMessageSent(long messageId);

    void onFailure(String reason, Throwable cause, long messageId);

    void onBinaryReceived(long sessionId, ByteBuffer data);

    void onAckReceived(long messageId);

    /**
     * Both states are passed, so a listener can act on one transition, such as Connected to
     * DisConnected.
     */
    void onStateChanged(long sessionId, ConnectionState oldState, ConnectionState newState);

    void onQualityUpdated(long sessionId, NetworkQuality quality);

    void onIdle();
}
