package taskcallback

/** A Task's success value handed to a function of the app (such as ThumbnailTask). */
typealias SuccessCallback = (Any?) -> Any?

/** A Task's result handed to a function of the app (such as TranslateModelCallback). */
typealias ResultCallback = (Any?) -> Any?
