/*
 * Callback interface through which an RTC session reports remote users joining and leaving, text
 * and binary messages, connection status, errors, push and pull statistics and local mute or
 * device changes.
 */
package com.zenravan.im.android.rtc;

import com.zenravan.im.android.rtc.quality.PullStatsInfo;
import com.zenravan.im.android.rtc.quality.PushStatsInfo;

import java.nio.ByteBuffer;

public interface RTCDelegate {

    void onUserJoin(String uid);

    void onUserLeave(String uid);

    void onVideoTrackAvailable(String uid);

    void onTextMsgReceived(String uid, String msg);

    void onDataMsgReceived(String uid, ByteBuffer buffer);

    /**
     * These local callbacks carry no arguments, so an implementation must read the current state
     * elsewhere.
     */
    void onLocalVideoMuteStatusChange();

    void onLocalAudioMuteStatusChange();

    void onLocalAudioDeviceChange();

    void onLocalVideoDeviceChange();

    void onConnectStatusChange(String uid, int status);

    void onError(String uid, String errorCode, Throwable t);

    void onPushStatsInfo(PushStatsInfo pushStatsInfo);

    void onPullStatsInfo(String uid, PullStatsInfo pullStatsInfo);

}
