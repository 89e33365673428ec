/*
 * Hashes text with SHA-256 and renders the digest as hexadecimal text.
 */
package com.zenravan.im.android.core.base.utils

import java.security.MessageDigest

object StringUtils {

    /**
     * SHA-256 of the UTF-8 text as upper-case hex.
     */
    @JvmStatic
    fun shaEncrypt(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            // %02X gives each byte exactly two digits, so the 32-byte digest always becomes 64
            // characters.
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }
}
