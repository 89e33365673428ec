package functions

import com.zenravan.im.android.ui.provider.function.IMCameraFunctionIVProvider

/**
 * The camera entry of the chat's function panel is the IM UI's own.
 */
typealias CameraFunctionProvider = IMCameraFunctionIVProvider
