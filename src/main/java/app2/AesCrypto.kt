/*
 * Implements the Crypto interface by delegating to one AES instance built with a fixed key and IV,
 * and turns an empty result from either direction into null.
 */
package app2

import com.zenravan.im.android.core.Crypto
import com.zenravan.im.android.core.base.AES

class AesCrypto : Crypto {

    private val cipher = AES("PLACEHOLDER_KEY_", "PLACEHOLDER_IV__")

    override fun decrypt(cipherText: String): String? {
        return cipher.decrypt(cipherText).let {
            if (it.isEmpty()) null else it
        }
    }

    override fun encrypt(text: String): String? {
        return cipher.encrypt(text).let {
            if (it.isEmpty()) null else it
        }
    }
}
