package util

import java.net.URI

/** Compares URLs by their host, e.g. to give the app's JS bridge only to pages of its own server. */
object UrlMatcher {
    /**
     * True when both URLs parse and name the same host (case-insensitive) on the same port. A null,
     * relative or malformed URL matches nothing.
     */
    @JvmStatic
    fun isSameHost(url: String?, other: String?): Boolean {
        val a = parse(url) ?: return false
        val b = parse(other) ?: return false
        return a.host.equals(b.host, ignoreCase = true) && port(a) == port(b)
    }

    private fun parse(url: String?): URI? {
        if (url.isNullOrEmpty()) return null
        return try {
            URI(url).takeIf { it.host != null }
        } catch (e: Exception) {
            null
        }
    }

    private fun port(uri: URI): Int = when {
        uri.port != -1 -> uri.port
        uri.scheme.equals("https", ignoreCase = true) -> 443
        uri.scheme.equals("http", ignoreCase = true) -> 80
        else -> -1
    }
}
