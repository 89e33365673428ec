package media

/**
 * The kind of a previewed media item; the same codes as a resource's content type (image 2, video 3,
 * live photo 4), so it is [app.ContentType].
 */
typealias MediaType = app.ContentType
