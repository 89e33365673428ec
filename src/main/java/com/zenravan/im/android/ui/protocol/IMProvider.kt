/*
 * Implemented by the host and set through IMUIManager.mediaProvider. Pick and camera calls take a
 * taskId and report files or a cancel through their IMContentResult. The same taskId is used later
 * to fetch a result or drop the callback. Audio playback and recording report path, elapsed
 * duration, volume and status through an AudioCallback.
 */
package com.zenravan.im.android.ui.protocol

import android.app.Activity
import com.zenravan.im.android.core.IMFileFormat
import com.zenravan.im.android.ui.manager.IMFile

/**
 * The host's media provider: picking and taking photos/videos, playing and recording audio.
 */
interface IMProvider {

    fun openCamera(
        taskId: String,
        activity: Activity,
        formats: List<IMFileFormat>,
        maxSizeKb: Int,
        maxDurationSecond: Int,
        compress: Boolean,
        imContentResult: IMContentResult
    )

    fun pick(
        taskId: String,
        activity: Activity,
        formats: List<IMFileFormat>,
        maxSizeKb: Int,
        maxDurationSecond: Int,
        compress: Boolean,
        imContentResult: IMContentResult
    )

    fun pickImage(
        taskId: String,
        activity: Activity,
        maxSizeKb: Int,
        maxSelectNum: Int,
        compress: Boolean,
        imContentResult: IMContentResult
    )

    fun pickVideo(
        taskId: String,
        activity: Activity,
        maxDurationSecond: Int,
        maxSelectNum: Int,
        imContentResult: IMContentResult
    )

    /**
     * Nullable, so callers must handle a task that has no result.
     */
    fun fetchResultOnActivityRecreate(taskId: String): List<IMFile>?

    fun cancelCallBackByTaskId(taskId: String)

    fun startPlayAudio(path: String, audioCallback: AudioCallback): Boolean

    fun stopPlayAudio()

    fun isPlayingAudio(): Boolean

    /**
     * Nullable, so callers must handle the case where no path is returned.
     */
    fun currentPlayingPath(): String?

    fun startRecordAudio(path: String, maxDurationSecond: Int, audioCallback: AudioCallback): Boolean

    fun stopRecordAudio()

    fun isRecordingAudio(): Boolean
}
