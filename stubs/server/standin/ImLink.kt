// Part of the server stand-ins: what the backend stand-in tells the IM server stand-in.
package standin

/** The backend's side of the IM server: sign-ins (so the same token opens the IM connection) and group sessions. */
interface ImLink {
    fun userSignedIn(token: String, uid: Long)

    /**
     * A many-member chat session of [type] (2 a group, 5 a plot, 4 a chat with an AI character) about the
     * entity [groupId], with its current members (made on first call, updated after).
     */
    fun groupSession(sessionId: Long, groupId: Long, name: String, members: List<Long>, type: Int = 2)

    /** The id of the one-to-one chat session of two users, made on first use. */
    fun singleSession(a: Long, b: Long): Long

    /** Stores a message from [from] in the session and pushes it to the other members; returns its id. */
    fun postMessage(from: Long, sessionId: Long, type: Int, body: String): Long

    /** Hides a user's messages of a session sent in [fromTime, toTime]. */
    fun dropMessages(uId: Long, sessionId: Long, fromTime: Long, toTime: Long)

    /** Hides the messages [msgIds] of a session from a user. */
    fun dropMessages(uId: Long, sessionId: Long, msgIds: Collection<Long>)

    /** Whether the user has the signal connection open. */
    fun isOnline(uId: Long): Boolean

    /** Sends a signal to a connected user; false when the user is not connected. */
    fun signal(uId: Long, type: Int, body: String): Boolean

    companion object {
        /** No IM server: the backend runs alone. */
        val NONE = object : ImLink {
            override fun userSignedIn(token: String, uid: Long) {}
            override fun groupSession(sessionId: Long, groupId: Long, name: String, members: List<Long>, type: Int) {}
            override fun singleSession(a: Long, b: Long): Long = 0
            override fun signal(uId: Long, type: Int, body: String): Boolean = false
            override fun isOnline(uId: Long): Boolean = false
            override fun postMessage(from: Long, sessionId: Long, type: Int, body: String): Long = 0
            override fun dropMessages(uId: Long, sessionId: Long, fromTime: Long, toTime: Long) {}
            override fun dropMessages(uId: Long, sessionId: Long, msgIds: Collection<Long>) {}
        }
    }
}
