/*
 * Declares two stream requests, publish and play, each bound by annotation to a path under
 * /rtc/stream and returning its response type wrapped in c_2.
 */
package com.zenravan.im.android.rtc.api;

import D8.a_2;
import D8.o_2;

import com.zenravan.im.android.rtc.api.vo.PlayStreamReq;
import com.zenravan.im.android.rtc.api.vo.PlayStreamRes;
import com.zenravan.im.android.rtc.api.vo.PublishStreamReq;
import com.zenravan.im.android.rtc.api.vo.PublishStreamRes;

import q7.c_2;

public interface StreamApi {

    @o_2("/rtc/stream/publish")
    public c_2<PublishStreamRes> requestPublish(@a_2 PublishStreamReq data);



    @o_2("/rtc/stream/play")
    c_2<PlayStreamRes> requestPlay(@a_2 PlayStreamReq data);


}
