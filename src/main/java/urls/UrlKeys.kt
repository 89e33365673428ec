package urls

import app.AppSession
import java.util.Properties

/**
 * Base URLs by key ("user" for the app API, "msg" for the IM API, "websocket" for the IM
 * connection, "config_primary" and "config_mirror" for the remote host config), read from the
 * asset server.properties; a system property sirius.url.<key> wins.
 */
object UrlKeys {
    private val urls = Properties()

    fun init() {
        AppSession.app.assets.open("server.properties").use { urls.load(it) }
    }

    fun getBaseUrl(key: String): String =
        System.getProperty("sirius.url.$key") ?: urls.getProperty(key)
}
