package app.share

/** The rows a share sheet can show, as bits of its shareChannels flag. */
enum class ShareChannel(val value: Int) {
    /** Contacts, groups and recent sessions of the app. */
    InApp(1),
    /** Other apps: save the image, copy the text. */
    Third(2)
}
