/*
 * Declares the Retrofit endpoints for the reward feature: each method maps one HTTP call, taking
 * no arguments, to a Flowable that emits the parsed response body.
 */
package app.api.reward;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;

import com.veldevio.sirius.repository.api.reward.vo.QuerySignResp;
import com.veldevio.sirius.repository.api.reward.vo.RewardRes;
import com.veldevio.sirius.repository.api.reward.vo.SignResp;

public interface RewardApi {
    @POST("reward/sign/v2")
    Flowable<SignResp> sign();

    @GET("reward/sign/query")
    Flowable<QuerySignResp> querySign();

    @POST("reward/comment")
    Flowable<RewardRes> comment();
}
