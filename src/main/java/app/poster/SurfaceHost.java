/*
 * Carries the context and lifecycle owner for a rendering surface. It also records which surface
 * type to use. The type starts as GL_SURFACE_VIEW, and callers switch it to the texture variant
 * before reading getSurfaceType.
 */
package app.poster;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public final class SurfaceHost {
    private Context context;
    private LifecycleOwner lifecycleOwner;
    private SurfaceType surfaceType;

    public SurfaceHost(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.surfaceType = SurfaceType.GL_SURFACE_VIEW;
    }

    public final SurfaceType getSurfaceType() {
        return this.surfaceType;
    }

    public final Context getContext() {
        return this.context;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    /**
     * Nothing here switches the type back, so the change lasts for the life of this host.
     */
    public final void useTextureView() {
        this.surfaceType = SurfaceType.GL_TEXTURE_VIEW;
    }
}
