package app.poster

/** The view a video is rendered into: a GLSurfaceView (default) or a GLTextureView. */
enum class SurfaceType {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
