/*
 * Wraps the SessionVo that a response returns under the "session" key.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.api.vo.SessionVo

class CreateLantaRiaSessionRes(@SerializedName("session") val session: SessionVo)
