package transform

/**
 * Turns one value into another (the shape the app's merged mapper adapters implement next to the
 * Rx Function: apply(value)).
 */
fun interface ValueTransform {
    fun apply(value: Any): Any?
}
