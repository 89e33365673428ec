/*
 * Relays the video player's playback-completed callback into the controller this listener was
 * built with.
 */
package com.ss.ugc.android.alpha_player.controller;

import player.VideoPlayer;

public final class a_2 implements VideoPlayer.FirstFrameListener {
    final PlayerController a;

    a_2(PlayerController c) {
        a = c;
    }

    @Override
    public final void onPlaybackCompleted() {
        this.a.i().c();
    }
}
