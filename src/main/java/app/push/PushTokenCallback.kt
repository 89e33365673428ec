package app.push

import android.app.ApplicationExitInfo
import android.graphics.ColorSpace
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.AppSession
import app.notification.LogoutSubscriber
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.FieldDescriptor
import com.veldevio.sirius.repository.api.user.vo.UpdatePushInfoReq
import com.zenravan.im.android.core.base.RxTransform

class PushTokenCallback : OnCompleteListener<String> {
    /**
     * Failures are only logged. On success the token is stored, and it is sent to the server only
     * when the stored push token is new and push info exists.
     */
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w("FirebasePusher", "Fetching FCM registration token failed", task.exception)
            return
        }
        val token = task.result!!
        // Stored only for a logged-in user. The upload below runs only while the token is new.
        AppSession.userData.savePushToken(token)
        if (AppSession.userData.hasNewPushToken) {
            // With no push info, nothing is sent.
            AppSession.userData.pushToken?.let { pair ->
                val req = UpdatePushInfoReq(pair.first, pair.second, 1)
                AppSession.userApi.updatePushInfo(req)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(LogoutSubscriber())
            }
        }
    }

    companion object {
        @JvmStatic
        fun <T> readParcelable(creator: Parcelable.Creator<T>, parcel: Parcel, list: ArrayList<T>, index: Int, step: Int): Int {
            list.add(creator.createFromParcel(parcel))
            return index + step
        }

        @JvmStatic
        fun asApplicationExitInfo(value: Any?): ApplicationExitInfo? {
            // Null stays null. Any other non-ApplicationExitInfo value throws ClassCastException.
            return value as ApplicationExitInfo?
        }

        @JvmStatic
        fun srgb(): ColorSpace.Named {
            return ColorSpace.Named.SRGB
        }

        @JvmStatic
        fun buildTaggedField(tag: Int, builder: FieldDescriptor.Builder) {
            val property = zzay()
            property.zza(tag)
            builder.withProperty(property.zzb()).build()
        }
    }
}
