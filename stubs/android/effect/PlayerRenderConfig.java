// Stand-in for the media player a PlayerController renders video gifts through (AlphaPlayer, which the registry
// here doesn't serve). No renderer can be had here, so it holds nothing.
package effect;

import android.content.Context;

public final class PlayerRenderConfig {
    public PlayerRenderConfig(Context context) {
    }
}
