// Stand-in for the monitor AlphaPlayer's PlayerController (not served by the registry here) reports each
// playback's result to: it logs the result.
package playback;

import android.util.Log;

import com.ss.ugc.android.alpha_player.IMonitor;

public final class PlayerCallback implements IMonitor {
    @Override
    public void monitor(boolean state, String playType, int what, int extra, String errorInfo) {
        Log.i("PlayerCallback", "played: " + state + " " + playType + " what=" + what + " extra=" + extra + " " + errorInfo);
    }
}
