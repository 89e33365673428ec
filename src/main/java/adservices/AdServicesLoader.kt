package adservices

import android.content.Context
import android.os.Build
import android.util.Log

/**
 * Runs [block] with the given context and returns its result, or null when the AdServices
 * classes cannot be found on the device.
 */
object AdServicesLoader {

    fun invokeWithAdServices(context: Context, block: (Context) -> Any): Any? {
        try {
            return block.invoke(context)
        } catch (e: NoClassDefFoundError) {
            Log.d(
                "MeasurementManager",
                "Unable to find adservices code," +
                        " check manifest for uses-library tag, versionS=" +
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S ||
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2
                        ) {
                            a_2.a_3.a.a()
                        } else {
                            0
                        }
            )
        }
        return null;
    }

}
