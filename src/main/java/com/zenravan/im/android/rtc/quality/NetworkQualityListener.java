/*
 * Listener given updated pull and push stream statistics, with one callback for each.
 */
package com.zenravan.im.android.rtc.quality;

public interface NetworkQualityListener {

    void onPullStatsUpdated(PullStatsInfo pullStatsInfo);


    void onPushStatsUpdated(PushStatsInfo pushStatsInfo);
}
