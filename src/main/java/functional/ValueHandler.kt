package functional

/** Takes one value (the consumer shape the app's merged callback adapters implement). */
fun interface ValueHandler {
    fun accept(value: Any)
}
