package moment

/**
 * The screen that handles a moment row's actions; the same thing as [listener.MomentActionListener].
 */
typealias MomentListener = listener.MomentActionListener
