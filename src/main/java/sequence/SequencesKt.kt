/*
 * Builds sequences and iterators from this package's classes and reads sequences back.
 */
package sequence

import android.view.View
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Uses one iterator and pulls at most one element.
 */
fun <T: Any> Sequence<T>.firstOrNull(): T? = iterator().run { if (hasNext()) next() else null }

fun viewHierarchy(view: View?, nextFunction: (View) -> View?): Sequence<View> {
    // A null view gives an empty sequence. Otherwise the view comes first, and nextFunction is
    // applied to each result until it returns null.
    return if (view==null) emptySequence() else GeneratorSequence({view}, nextFunction)
}

fun <T: Any> generateSequence(seedFunction: () -> T?, nextFunction: (T) -> T?
): Sequence<T> = GeneratorSequence(seedFunction, nextFunction)

fun <T> buildIterator(block: suspend SequenceBuilder<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // The unstarted coroutine is stored in nextStep. The same SequenceBuilderIterator is both the
    // receiver of block and its completion.
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

fun <T> Sequence<T>.toList(): List<T> {
    val first = iterator()
    // Empty and single-element sequences return emptyList() or listOf(element) without allocating
    // an ArrayList. Two or more elements are copied in order.
    if (!first.hasNext()) return emptyList()
    val element = first.next()
    if (!first.hasNext()) return listOf(element)
    val list = ArrayList<T>()
    list.add(element)
    while (first.hasNext()) {
        list.add(first.next())
    }
    return list
}
