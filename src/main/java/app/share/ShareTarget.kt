package app.share

/** Where the share sheet sends a share: a user's chat, a group's chat, or nowhere (closed). */
enum class ShareTarget(val value: String) {
    User("user"),
    Group("group"),
    Empty(""),
}
