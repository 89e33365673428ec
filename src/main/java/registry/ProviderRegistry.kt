package registry

import android.app.Activity
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.AppSession
import app.login.google.RequestLoginContinuation
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.veldevio.sirius.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The third-party sign-in providers the login screen offers. */
object ProviderRegistry {
    /**
     * Google sign-in through Credential Manager, for the server client id in the string
     * google_server_client_id.
     */
    @JvmStatic
    fun googleProvider(): GoogleSignInProvider? =
        GoogleSignInProvider(AppSession.app.getString(R.string.google_server_client_id))
}

/**
 * Asks Credential Manager for a Google ID token and hands it to the callback as (token, null), or
 * (null, error) when sign-in fails or is cancelled. The callback runs on the main thread.
 */
class GoogleSignInProvider(private val serverClientId: String) {
    fun signIn(activity: Activity, callback: (String?, Throwable?) -> Any?) {
        val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        scope.launch {
            val request = try {
                val option = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(serverClientId)
                    .build()
                GetCredentialRequest.Builder().addCredentialOption(option).build()
            } catch (e: Exception) {
                // An empty or malformed client id is refused by the builder.
                callback(null, e)
                return@launch
            }
            RequestLoginContinuation(activity, request) { token, e -> callback(token, e) }()
        }
    }
}
