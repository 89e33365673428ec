package app.share.api;

import app.rx.Single;

import app.net.PostRequest;

import app.net.RequestBody2;

import com.veldevio.sirius.repository.api.share.vo.GenShareCodeReq;
import com.veldevio.sirius.repository.api.share.vo.GenShareCodeResp;

public interface ShareCodeApi {

    /**
     * Sends req as the POST body to share/code and emits one response.
     */
    @PostRequest("share/code")
    app.rx.Single<GenShareCodeResp> genShareCode(@RequestBody2 GenShareCodeReq req);
}
