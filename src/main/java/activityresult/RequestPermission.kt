/*
 * Requests one runtime permission and turns the answer into a Boolean. getSynchronousResult
 * returns true without an intent when the check returns PERMISSION_GRANTED, and null otherwise.
 * createIntent sends the name as a one-element array, and parseResult reads the grant codes that
 * come back.
 */
package activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.a_2

class RequestPermission : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent = Intent(
        "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
    )
        .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input))

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        if (a_2.checkSelfPermission(context, input) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return SynchronousResult<Boolean>(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A result other than RESULT_OK, or a missing intent, counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // A missing extra or an empty array gives false, and one granted entry is enough for true.
        return if (grantResults != null && any(grantResults)) {
            true
        } else false
    }
}

private fun any(
    grantResults: IntArray
) = grantResults.any {
    it == PackageManager.PERMISSION_GRANTED
}
