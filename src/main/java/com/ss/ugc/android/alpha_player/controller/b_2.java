/*
 * Handles the player's reset callback by running the controller it holds through a fixed sequence
 * of its own steps.
 */
package com.ss.ugc.android.alpha_player.controller;

import player.PlayerState;
import player.VideoPlayer;

public final class b_2 implements VideoPlayer.CompletionListener {
    final PlayerController a;

    b_2(PlayerController c) {
        a = c;
    }

    @Override
    public final void onPlayerReset() {
        // The static k and d helpers take the controller explicitly, so it is read once into a
        // local.
        PlayerController c = this.a;
        c.i().g();
        PlayerState state = PlayerState.NOT_PREPARED;
        c.p();
        PlayerController.k(c, true, "");
        PlayerController.d(c);
    }
}
