package com.veldevio.sirius.im.modules.panel.randomimage

/**
 * Lets the adapter reach the panel fragment and its message sender.
 */
internal class EmojiFragmentHolder(val fragment: RandomImagePanelFragment)
