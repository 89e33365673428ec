package app.api.reward;

import C7.c_2;

import R8.f_2;
import R8.o_2;

import com.veldevio.sirius.repository.api.reward.vo.QuerySignResp;
import com.veldevio.sirius.repository.api.reward.vo.RewardRes;
import com.veldevio.sirius.repository.api.reward.vo.SignResp;

/**
 * Server endpoints for daily sign-in, querying sign-in state and the comment reward.
 */
public interface RewardApi {
    @o_2("reward/sign/v2")
    c_2<SignResp> sign();

    @f_2("reward/sign/query")
    c_2<QuerySignResp> querySign();

    @o_2("reward/comment")
    c_2<RewardRes> comment();
}
