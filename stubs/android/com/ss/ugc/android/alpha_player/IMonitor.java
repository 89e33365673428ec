// Stand-in for AlphaPlayer's IMonitor (com.ss.ugc.android.alpha_player), which the registry here doesn't serve:
// told the result of each playback a PlayerController is asked for.
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}
