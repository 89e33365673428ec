package app.kotlin

/**
 * Creates a lazily initialized value whose initialization is synchronized.
 */
fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
