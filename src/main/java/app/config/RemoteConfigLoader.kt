/*
 * Keeps remote configuration values in a synchronized map. The map is filled from a JSON cache
 * file in the app's files directory and, when that cache is absent, unreadable or stale, from two
 * URLs tried in turn. Fetches go through OkHttp's enqueue, so results arrive in a background
 * callback, merge into the map and rewrite the cache file. getString can read the map at any time
 * and yields only String values.
 */
package app.config

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.veldevio.sirius.SiriusApplication
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.Collections
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import urls.UrlKeys

class RemoteConfigLoader(private val app: SiriusApplication) {

    /**
     * Synchronized because network callbacks write this map on another thread while getString may
     * read it.
     */
    private val configMap = Collections.synchronizedMap(mutableMapOf<String, Any?>())
    private val cacheFileName = "app_host.json"
    private val client = OkHttpClient()

    private val urls = listOf(UrlKeys.getBaseUrl("config_primary"), UrlKeys.getBaseUrl("config_mirror"))

    // Loads the cached config; a missing, unreadable or ten-minute-old cache is refreshed remotely.
    fun load() {
        val cacheFile = File(app.filesDir, cacheFileName)
        try {
            if (cacheFile.exists()) {
                val jsonStr = cacheFile.reader(Charsets.UTF_8).use {
                    it.readText()
                }

                val json = JSONObject(jsonStr)
                json.keys().forEach {
                    configMap[it] = json.get(it)
                }

                // Age in whole seconds: a file written 601 seconds ago gives 601, above the 600
                // limit, so a fetch follows, while the values already copied in stay readable
                // until new ones replace them.
                val interval = (System.currentTimeMillis() - cacheFile.lastModified()) / 1000
                Log.v("RemoteConfigGetter", " interval: $interval")
                if (interval <= 60L * 10) {
                    return
                }
            }
        } catch (e: Exception) {
            // Read or parse failures fall through to the remote fetch.
            Log.v("RemoteConfigGetter", " error: $e")
        }
        fetchFrom(0, urls)
    }


    // Tries the URLs in order, moving to the next one on any failure.
    private fun fetchFrom(index: Int, list: List<String>) {
        // Past the last URL the chain stops, and the map keeps whatever it already holds.
        if (index >= list.size) {
            return
        }
        val url = list[index]
        val request = Request.Builder()
                .get()
                .url(url)
                .build()

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.v("RemoteConfigGetter", " $e")
                fetchFrom(index + 1, list)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                body?.string()?.let {
                    try {
                        val json = JSONObject(it)
                        json.keys().forEach { key ->
                            configMap[key] = json.get(key)
                        }

                        val cacheFile = File(app.filesDir, cacheFileName)
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                        }

                        // Writes only this response's JSON, not the merged map.
                        cacheFile.outputStream().use { out ->
                            val text = json.toString()
                            out.write(text.toByteArray(Charsets.UTF_8))
                        }
                        Log.v("RemoteConfigGetter", "写入文件: ${cacheFile.absolutePath}")

                    } catch (e: Exception) {
                        fetchFrom(index + 1, list)
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    fun getString(key: String): String? {
        return configMap[key] as? String
    }
}
