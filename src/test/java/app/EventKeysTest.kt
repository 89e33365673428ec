package app

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * XEventBus delivers by key, and IM processors and providers register by message type: two
 * constants sharing one would deliver one event to the other's observers.
 */
class EventKeysTest {
    @Test
    fun everyEventHasItsOwnKey() {
        val keys = EventType.values().map { it.value }
        assertEquals(keys.size, keys.toSet().size)
    }

    @Test
    fun everyMessageTypeHasItsOwnNumber() {
        val numbers = app2.MessageType.values().map { it.value }
        assertEquals(numbers.size, numbers.toSet().size)
    }
}
