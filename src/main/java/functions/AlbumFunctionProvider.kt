package functions

import com.zenravan.im.android.ui.provider.function.IMAlbumFunctionIVProvider

/**
 * The album entry of the chat's function panel is the IM UI's own.
 */
typealias AlbumFunctionProvider = IMAlbumFunctionIVProvider
