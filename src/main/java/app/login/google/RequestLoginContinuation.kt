/*
 * Requests a credential through Android Credential Manager and reports the outcome through the
 * callback. Success gives an ID token with a null error, and failure gives a null token with the
 * exception. A credential that is not a Google ID token gives null for both. invoke suspends, so
 * it must be called from a coroutine.
 */
package app.login.google

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import android.app.Activity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

internal class RequestLoginContinuation(
    private val activity: Activity,
    private val request: GetCredentialRequest,
    private val callback: (String?, Exception?) -> Unit
) {
    suspend operator fun invoke() {
        val result: GetCredentialResponse
        try {
            // getCredential suspends until the system credential UI finishes. User cancellation or
            // no available credential surfaces here as an exception.
            result = CredentialManager.create(activity).getCredential(activity, request)
        } catch (e: Exception) {
            callback.invoke(null, e)
            return
        }
        try {
            val credential = result.credential
            // 只处理 Google ID Token 类型的凭据
            if (credential is CustomCredential &&
                credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
            ) {
                try {
                    // createFrom reads the credential's data bundle. Malformed data throws
                    // GoogleIdTokenParsingException, which is printed and passed to the callback.
                    callback.invoke(GoogleIdTokenCredential.createFrom(credential.data).idToken, null)
                    return
                } catch (e: GoogleIdTokenParsingException) {
                    e.printStackTrace()
                    callback.invoke(null, e)
                    return
                }
            }
            callback.invoke(null, null)
            return
        } catch (e2: Exception) {
            callback.invoke(null, e2)
            return
        }
    }
}
