package app.poster

/**
 * How a video frame is fitted into its surface (AlphaPlayer's scale types, in its declaration
 * order; TextureUtils.computeScaleTexCoords switches on the ordinal).
 */
enum class ScaleType {
    ScaleToFill,
    ScaleAspectFitCenter,
    ScaleAspectFill,
    TopFill,
    BottomFill,
    LeftFill,
    RightFill,
    TopFit,
    BottomFit,
    LeftFit,
    RightFit
}
