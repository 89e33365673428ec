/*
 * Reads purchasable products of one type and creates a payment order from a PayOrderReq.
 */
package api.pay;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.pay.vo.PayOrderReq;
import com.veldevio.sirius.repository.api.pay.vo.PayOrderRes;
import com.veldevio.sirius.repository.api.pay.vo.QueryPayProductsRes;

public interface PayApi {
    /** type: "coin" or "vip". */
    @GET("pay/products")
    Flowable<QueryPayProductsRes> queryProducts(@Query("type") String type);

    /**
     * Returns a PayOrderRes; the order request is sent only when the Flowable is subscribed.
     */
    @POST("pay/order")
    Flowable<PayOrderRes> createOrder(@Body PayOrderReq req);
}
