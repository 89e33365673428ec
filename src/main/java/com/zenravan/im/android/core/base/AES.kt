/*
 * Encrypts and decrypts text with AES in CBC mode and PKCS5 padding, using one key and IV given at
 * construction. Ciphertext moves as Base64 without line breaks. Any exception is logged, and the
 * method returns an empty string.
 */
package com.zenravan.im.android.core.base

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with a fixed key and iv; text is carried as Base64. A failure gives an
 * empty string.
 */
class AES(key: String, iv: String) {

    /**
     * The UTF-8 key length picks the variant: 16, 24 or 32 bytes. Any other length makes init
     * throw, so every call returns "".
     */
    private val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
    /**
     * The IV must be 16 UTF-8 bytes, or init fails in the same way.
     */
    private val ivSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))

    fun encrypt(text: String): String {
        return try {
            // A new Cipher is created for each call, because Cipher instances hold state and are
            // not thread-safe.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            LLog.e("AES", "encrypt: $e")
            ""
        }
    }

    fun decrypt(cipherText: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            LLog.e("AES", "decrypt: $e")
            ""
        }
    }
}
