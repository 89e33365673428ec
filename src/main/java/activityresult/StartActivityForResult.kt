package activityresult

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that launches the given intent as is
 * and returns its result code and data as an [ActivityResult].
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent is returned as given and is not copied.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // The code is wrapped unchecked, so cancelled results come back as well.
        return ActivityResult(resultCode, intent)
    }
}
