package app.listener

import android.view.View

/**
 * Receives an item, the action done on it ("click", "user", "accept", "reject", "more", …) and
 * the view it was done on.
 */
fun interface ActionListener {
    fun onAction(data: Any, action: String, view: View?)
}
