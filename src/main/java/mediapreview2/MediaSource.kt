package mediapreview2

/**
 * A video to put in the video cache, by its URL.
 */
class MediaSource(val url: String)
