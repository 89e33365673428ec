package app.share

/** Where a share went, passed to the share handler with the target's id (Empty: nothing was shared). */
enum class ShareTarget(val value: String) {
    User("user"),
    Group("group"),
    Empty("empty")
}
