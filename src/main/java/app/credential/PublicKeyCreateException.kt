/*
 * Wraps a DomError as a callback exception typed by a fixed public-key prefix plus the error's
 * type.
 */
package app.credential

import app.credential.error.DomError

class PublicKeyCreateException(inner: DomError, prefix: String?) : CallbackException(
    type =
        "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/${inner.type}",
    message = prefix
) {
    init {
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
