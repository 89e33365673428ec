/*
 * Holds the package's state markers for e_2's state field, plus a three-argument function that
 * ignores its arguments and returns null.
 */
@file:JvmName("g_2")

package D8

import A8.D_2

@JvmField
val e: Int = 0

private val a: (Any?, Any?, Any?) -> Any? = { _, _, _ -> null }
private val b = D_2("STATE_REG")
private val c = D_2("STATE_COMPLETED")
private val d = D_2("STATE_CANCELLED")

fun a(): (Any?, Any?, Any?) -> Any? = a

// Cancelled state
fun b(): D_2 = d

// Completed state
fun c(): D_2 = c

// Registered state
fun d(): D_2 = b
