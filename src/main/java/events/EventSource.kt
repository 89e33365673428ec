package events

import io.reactivex.FlowableOnSubscribe

/**
 * The source a Flowable is created from (Flowable.create(source, strategy)): subscribe(FlowableEmitter)
 * emits the values. Java callers implement FlowableOnSubscribe.
 */
typealias EventSource<T> = FlowableOnSubscribe<T>
