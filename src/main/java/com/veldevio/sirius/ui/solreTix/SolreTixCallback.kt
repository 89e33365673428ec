package com.veldevio.sirius.ui.solreTix

import app.voice.AIVoiceActionListener

/**
 * Receives the actions of a template row (such as "watch_owner" with the owner's user) in the
 * template detail list.
 */
interface SolreTixCallback : AIVoiceActionListener
