package com.veldevio.sirius.module.livecall

/**
 * A live signal that updates a room; [signal] is the signal's JSON body, which names the room.
 */
interface Updating : ILiveSignal {
    val signal: String?
}
