// Stand-in for androidx.credentials' CredentialManager (credentials 1.3.0), over the served interface: the sign-in
// providers behind it (Play services, the platform's credential service) can't be had here. A request for a Google
// ID token is answered with one signed-in Google account, whose ID token names the account and the server client id
// asked for; any other request finds no credential. Only the members the app calls.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        /** The signed-in Google account: its id (e-mail), display name and subject. */
        const val ACCOUNT_ID = "standin.user@example.com"
        const val ACCOUNT_NAME = "Stand-in User"
        const val ACCOUNT_SUBJECT = "100000000000000000001"

        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {
            override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
                val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
                    ?: throw NoCredentialException()
                val credential = GoogleIdTokenCredential.Builder()
                    .setId(ACCOUNT_ID)
                    .setIdToken("standin-id-token.${option.serverClientId}.$ACCOUNT_SUBJECT")
                    .setDisplayName(ACCOUNT_NAME)
                    .build()
                return GetCredentialResponse(credential)
            }
        }
    }
}
