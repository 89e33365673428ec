// Stand-in for AlphaPlayer's IPlayerAction (com.ss.ugc.android.alpha_player), which the registry here doesn't serve:
// what a PlayerController tells the app when a video gift starts and ends.
package com.ss.ugc.android.alpha_player;

public interface IPlayerAction {
    void startAction();

    void endAction();
}
