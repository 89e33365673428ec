package app.auth

import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Wraps the Rx call adapter so that a Flowable<Void> call, whose answer has no body, completes
 * without emitting: its subscribers act in onComplete, and a null item would fail the stream.
 * Errors still reach onError.
 */
class VoidCallAdapterFactory(private val delegate: CallAdapter.Factory) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val adapter = delegate.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        if (getRawType(returnType) != Flowable::class.java || returnType !is ParameterizedType ||
            getParameterUpperBound(0, returnType) != Void::class.java
        ) {
            return adapter
        }
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = adapter.responseType()

            override fun adapt(call: Call<Any>): Any =
                (adapter.adapt(call) as Flowable<*>).ignoreElements().toFlowable<Void>()
        }
    }
}
