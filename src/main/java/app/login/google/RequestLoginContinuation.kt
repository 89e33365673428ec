package app.login.google

import G.m_2
import G.r_2
import G.s_2
import G.t_2
import android.app.Activity
import m2.c_2
import m2.d_2

/**
 * Every path ends by calling callback: the token with null on success, null with the exception on
 * failure, or null with null for any other credential type.
 */
internal class RequestLoginContinuation(
    private val activity: Activity,
    private val request: s_2,
    private val callback: (String?, Exception?) -> Unit
) {
    suspend operator fun invoke() {
        val result: t_2
        try {
            result = m_2().a(activity, request)
        } catch (e: Exception) {
            callback.invoke(null, e)
            return
        }
        try {
            val credential = result.a()
            // 只处理 Google ID Token 类型的凭据
            if (credential is r_2 &&
                credential.b() == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
            ) {
                try {
                    callback.invoke(c_2.b_2.a(credential.a()).c(), null)
                    return
                } catch (e: d_2) {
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
