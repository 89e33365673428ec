package com.veldevio.sirius.module.livecall

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * A live-call signal pushed by the IM server (signal 400): its [type] (a [LiveSignalType] value)
 * and its JSON body [signal], which [signalForType] reads as the signal class of that type.
 */
@JsonAdapter(LiveSignal.Adapter::class)
class LiveSignal(val type: Int, override val signal: String?) : Updating {

    /**
     * The body as [cls] when this signal is of [type], else null (also when the body doesn't parse).
     */
    fun <T> signalForType(type: Int, cls: Class<T>): T? {
        if (this.type != type || signal == null) {
            return null
        }
        return try {
            Gson().fromJson(signal, cls)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads {"type": n, "signal": "{…}"} or a body that carries the signal's fields beside "type".
     */
    class Adapter : TypeAdapter<LiveSignal>() {
        override fun write(out: JsonWriter, value: LiveSignal?) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginObject().name("type").value(value.type.toLong()).name("signal").value(value.signal).endObject()
        }

        override fun read(reader: JsonReader): LiveSignal {
            val obj = JsonParser.parseReader(reader).asJsonObject
            val type = obj.get("type")?.asInt ?: 0
            val inner = obj.get("signal")
            val body = if (inner != null && inner.isJsonPrimitive) inner.asString else obj.toString()
            return LiveSignal(type, body)
        }
    }
}
