/*
 * Callback telling which device, by id, was selected for a DeviceType.
 */
package com.zenravan.im.android.rtc.participant;

public interface OnDeviceChange {

    void onDeviceSelected(DeviceType type, String deviceId);

}
