// Stand-in for AlphaPlayer's PlayerResetListener (com.ss.ugc.android.alpha_player.controller), which the registry
// here doesn't serve: the completion listener a VideoPlayer is given, told when the player is to be reset.
package com.ss.ugc.android.alpha_player.controller;

import player.VideoPlayer;

public interface PlayerResetListener extends VideoPlayer.CompletionListener {
    void onPlayerReset();
}
