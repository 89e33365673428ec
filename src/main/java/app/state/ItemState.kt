package app.state

import io.reactivex.Flowable

/**
 * What the app's mapping adapters return from their wrapped function inside flatMap: the next
 * Flowable of the chain. The adapters cast to it so a wrong kind fails at once.
 */
typealias ItemState = Flowable<*>
