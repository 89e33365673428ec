/*
 * Declares the login requests: account, code, token and third-party logins, each answered with a
 * LoginVo, plus dispatching a code and deleting the account.
 */
package api.login;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.veldevio.sirius.repository.api.login.vo.AccountLoginReq;
import com.veldevio.sirius.repository.api.login.vo.CodeLoginReq;
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeReq;
import com.veldevio.sirius.repository.api.login.vo.DispatchCodeRes;
import com.veldevio.sirius.repository.api.login.vo.LoginVo;
import com.veldevio.sirius.repository.api.login.vo.ThirdPartLoginReq;

public interface LoginApi {
    @POST("login/account")
    Flowable<LoginVo> accountLogin(@Body AccountLoginReq req);

    @POST("login/account/delete")
    Flowable<Void> deleteAccount();

    @POST("login/code")
    Flowable<LoginVo> codeLogin(@Body CodeLoginReq req);

    /**
     * Takes no arguments, so the request carries no body or query parameters from the caller.
     */
    @POST("login/token")
    Flowable<LoginVo> tokenLogin();

    @POST("login/code/dispatch")
    Flowable<DispatchCodeRes> dispatchCode(@Body DispatchCodeReq req);

    @POST("login/third_part")
    Flowable<LoginVo> thirdPartLogin(@Body ThirdPartLoginReq req);
}
