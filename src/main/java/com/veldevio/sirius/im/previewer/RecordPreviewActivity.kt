package com.veldevio.sirius.im.previewer

import android.os.Bundle
import app.AppSession
import com.zenravan.im.preview.IMRecordPreviewActivity

/**
 * The app's page for a forwarded chat record (RecordPreviewer opens it): the SDK's record page,
 * painted with the app theme's background.
 */
class RecordPreviewActivity : IMRecordPreviewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(AppSession.theme.backgroundColor(1))
    }
}
