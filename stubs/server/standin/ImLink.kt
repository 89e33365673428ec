// Part of the server stand-ins: what the backend stand-in tells the IM server stand-in.
package standin

/** The backend's side of the IM server: sign-ins (so the same token opens the IM connection) and group sessions. */
interface ImLink {
    fun userSignedIn(token: String, uid: Long)

    /** The group's chat session with its current members (made on first call, updated after). */
    fun groupSession(sessionId: Long, groupId: Long, name: String, members: List<Long>)

    companion object {
        /** No IM server: the backend runs alone. */
        val NONE = object : ImLink {
            override fun userSignedIn(token: String, uid: Long) {}
            override fun groupSession(sessionId: Long, groupId: Long, name: String, members: List<Long>) {}
        }
    }
}
