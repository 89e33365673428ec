/*
 * Contract for joining and leaving a room and reading the current one.
 */
package app.livecall2;

import com.veldevio.sirius.module.livecall.api.vo.RoomVo;

/**
 * Room access controller.
 */
public interface RoomController {

    void  joinRoom();

    RoomVo getCurrentRoom();

    void leaveRoom();
}
