// Stand-in for AlphaPlayer's PlayerController (com.ss.ugc.android.alpha_player.controller), which the registry here
// doesn't serve. No video renderer can be had here, so it shows no video: each start reports its result to the
// monitor and ends at once on the main thread, telling the player action, so the app's gift flow goes on.
package com.ss.ugc.android.alpha_player.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.poster.PosterConfig;
import app.poster.SurfaceType;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import effect.PlayerRenderConfig;

public final class PlayerController {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerAction playerAction;
    private IMonitor monitor;

    public PlayerController(Context context, LifecycleOwner owner, SurfaceType surfaceType, PlayerRenderConfig player) {
    }

    /** The real controller adds its video view to the container; there is no video view here. */
    public void attachAlphaView(ViewGroup parentView) {
    }

    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    /** Like the real controller, an incomplete data source ends at once and is reported as failed. */
    public void start(PosterConfig dataSource) {
        boolean valid = dataSource.isComplete();
        if (valid && playerAction != null) {
            playerAction.startAction();
        }
        if (monitor != null) {
            monitor.monitor(valid, "", 0, 0, valid ? "" : "dataSource is invalid!");
        }
        mainHandler.post(() -> {
            if (playerAction != null) {
                playerAction.endAction();
            }
        });
    }
}
