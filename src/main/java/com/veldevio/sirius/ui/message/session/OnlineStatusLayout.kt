/*
 * A header view that shows connection and sync status. setConnState and setSyncState store two
 * MsgSyncState values, and the title reads "receiving" while either of them is Ing.
 * refreshSignalStatus works on its own: it reads the signal module's current status and turns the
 * divider green or red, shows or hides the progress bar and sets the subtitle. The view has only
 * an attribute-set constructor, so it can only be created by layout inflation.
 */
package com.veldevio.sirius.ui.message.session

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgSyncState
import com.zenravan.im.android.core.SignalStatus
import com.zenravan.im.android.core.base.extension.setShape
import app.ui.binding.ProgressBinding

class OnlineStatusLayout : LinearLayout {

    /**
     * Property initialisers run before the constructor body, so binding already exists when the
     * constructor styles the text views.
     */
    private val binding = ProgressBinding.bind(LayoutInflater.from(context).inflate(R.layout.progress, this, true))

    /**
     * Both states start as Ended, so the title keeps its layout text until one of the setters is
     * called.
     */
    private var connState: MsgSyncState = MsgSyncState.Ended
    private var syncState: MsgSyncState = MsgSyncState.Ended

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        TextStyles.applyStyle(1, binding.subtitleText)
        TextStyles.applyStyle(1, binding.titleText)
    }

    fun setConnState(state: MsgSyncState) {
        connState = state
        updateStatusText()
    }

    fun setSyncState(state: MsgSyncState) {
        syncState = state
        updateStatusText()
    }

    fun refreshSignalStatus() {
        // Does nothing until IMCoreManager is initialised, so the previous colours and texts stay.
        if (!IMCoreManager.isInit()) return
        try {
            if (IMCoreManager.signalModule.signalStatus == SignalStatus.Connected) {
                binding.divider.setShape(Color.GREEN, floatArrayOf(4f, 4f, 4f, 4f), false)
                binding.progressBar.visibility = View.GONE
                binding.subtitleText.text = context.getString(R.string.msg_connections)
            } else {
                binding.divider.setShape(Color.RED, floatArrayOf(4f, 4f, 4f, 4f), false)
                binding.progressBar.visibility = View.VISIBLE
                binding.subtitleText.text = context.getString(R.string.msg_connecting)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateStatusText() {
        if (syncState == MsgSyncState.Ing || connState == MsgSyncState.Ing) {
            binding.titleText.text = context.getString(R.string.msg_receiving)
        } else {
            binding.titleText.text = null
        }
    }

}
