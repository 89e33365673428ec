// Stand-in for AlphaPlayer's PlayerCompletionListener (com.ss.ugc.android.alpha_player.controller), which the
// registry here doesn't serve: the first-frame listener a VideoPlayer is given, told when playback completes.
package com.ss.ugc.android.alpha_player.controller;

import player.VideoPlayer;

public interface PlayerCompletionListener extends VideoPlayer.FirstFrameListener {
    void onPlaybackCompleted();
}
