package app.kotlin

/**
 * Creates an instance of [Result.Failure] for the given exception.
 */
internal fun createFailure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

/**
 * Rethrows the stored exception unchanged; a success does nothing.
 */
public fun Result<*>.throwOnFailure() {
    if (value is Result.Failure) throw value.exception
}
