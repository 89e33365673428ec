// Entry point of the server stand-ins (the app's backend and IM server are not available here): starts them on
// free ports of 127.0.0.1 and points the app at them through the sirius.url.<key> system properties.
package standin

object StandIns {
    var backend: Backend? = null
        private set
    var im: ImServer? = null
        private set

    /** Starts the stand-ins (once) and returns the base URLs by the keys of server.properties. */
    @JvmStatic
    @Synchronized
    fun start(): Map<String, String> {
        val i = im ?: ImServer().start().also { im = it }
        val b = backend ?: Backend(i).start().also { backend = it; i.onMessage = it::onImMessage }
        val urls = mapOf("user" to b.baseUrl, "msg" to i.baseUrl, "websocket" to i.websocketUrl)
        b.hosts = urls
        // Both addresses of the remote host config name the backend's url_config.json, which lists these URLs.
        val config = b.baseUrl + "config/url_config.json"
        (urls + ("config_primary" to config) + ("config_mirror" to config)).forEach { (k, v) -> System.setProperty("sirius.url.$k", v) }
        return urls
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        backend?.shutdown()
        im?.shutdown()
        backend = null
        im = null
    }

    /** The code last dispatched to a phone (country code + number) or e-mail address. */
    @JvmStatic
    fun issuedCode(phoneOrEmail: String): String? = backend?.issuedCode(phoneOrEmail)

    /** The code the backend dispatched last, as the person it went to reads it (the start command's `code:` step). */
    @JvmStatic
    fun lastIssuedCode(): String? = backend?.lastCodeTo?.let { backend?.issuedCode(it) }

    /** Runs the stand-ins alone until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        start().forEach { (k, v) -> println("$k=$v") }
        Thread.currentThread().join()
    }
}
