package com.zenravan.im.android.core

/**
 * Hook through which message content is encrypted before it goes out and decrypted when it
 * arrives; null means the text could not be handled.
 */
interface Crypto {
    fun encrypt(text: String): String?
    fun decrypt(cipherText: String): String?
}
