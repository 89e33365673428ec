/*
 * Declares the live-room endpoints for Retrofit: each method POSTs its request object as the body
 * to a path under live/room and returns a Flowable. Only createRoom and joinRoom read a reply, a
 * JoinRoomRes; the other five return Flowable<Void>, so no reply body is read.
 */
package liveapi;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.veldevio.sirius.module.livecall.api.vo.CallRoomMemberReq;
import com.veldevio.sirius.module.livecall.api.vo.CancelCallRoomMemberReq;
import com.veldevio.sirius.module.livecall.api.vo.CreateRoomReq;
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomReq;
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes;
import com.veldevio.sirius.module.livecall.api.vo.RefuseJoinRoomReq;
import room.request.DelRoomReq;
import room.request.LeaveRoomReq;

public interface LiveApi {
    /**
     * Creating a room answers with the same JoinRoomRes that a join does.
     */
    @POST("live/room")
    Flowable<JoinRoomRes> createRoom(@Body CreateRoomReq req);

    @POST("live/room/join")
    Flowable<JoinRoomRes> joinRoom(@Body JoinRoomReq req);

    @POST("live/room/leave")
    Flowable<Void> leaveRoom(@Body LeaveRoomReq req);

    @POST("live/room/delete")
    Flowable<Void> delRoom(@Body DelRoomReq req);

    @POST("live/room/call")
    Flowable<Void> callRoomMember(@Body CallRoomMemberReq req);

    @POST("live/room/call/cancel")
    Flowable<Void> cancelCallRoomMember(@Body CancelCallRoomMemberReq req);

    @POST("live/room/refuse")
    Flowable<Void> refuseJoinRoom(@Body RefuseJoinRoomReq req);
}
