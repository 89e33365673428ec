package appendix;

import http.PostRequest;
import http.RequestBodyParam;
import reactive.RxSource;

import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsReq;
import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsRes;

public interface AppendixApi {
    /**
     * Sends the request object as the body of a POST to "appendix".
     */
    @PostRequest("appendix")
    RxSource<PostAppendixParamsRes> uploadAppendix(@RequestBodyParam PostAppendixParamsReq request);
}
