/*
 * Turns millisecond timestamps into display strings. Recent times become relative phrases from
 * localized resources, and older ones are formatted with SimpleDateFormat in the app locale. The
 * two relative formatters share the same thresholds and differ only in how times older than 11
 * days are shown. formatDateTime and formatDate always print fixed absolute patterns.
 */
package app.glide.options

import com.veldevio.sirius.R
import android.content.Context
import androidx.core.content.ContextCompat
import widget.SearchTextListener
import com.zenravan.im.android.core.base.LanguageUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

object TimeFormatter : SearchTextListener {
    /**
     * Spans are Int milliseconds; the largest one used, 11 * DAY_MILLIS, is 950,400,000, which
     * fits in Int.
     */
    private const val MINUTE_MILLIS = 60 * 1000
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    fun formatRelativeTime(context: Context, time: Long, now: Long): String {
        // The absolute difference treats future times like past ones, so a time 3 minutes ahead
        // also reads as just now.
        val diff = abs(now - time)
        return when {
            diff < 5 * MINUTE_MILLIS -> ContextCompat.getString(
                context,
                R.string.time_just_now
            )

            // Integer division truncates: a diff of 59 min 50 s gives 3,590,000 / 60,000 = 59,
            // followed by the minutes-ago text.
            diff < HOUR_MILLIS -> (diff / MINUTE_MILLIS).toString() + ContextCompat.getString(
                context,
                R.string.time_minutes_ago
            )

            diff < DAY_MILLIS -> (diff / HOUR_MILLIS).toString() + ContextCompat.getString(
                context,
                R.string.time_hours_ago
            )

            // Covers 1 to 10 whole days; a diff of 10 days 23 hours still yields 10.
            diff < 11 * DAY_MILLIS -> (diff / DAY_MILLIS).toString() + ContextCompat.getString(
                context,
                R.string.time_days_ago
            )

            else -> SimpleDateFormat(
                ContextCompat.getString(context, R.string.date_format_ydmd),
                LanguageUtils.appLocale
            ).format(Date(time))
        }
    }

    /**
     * Beyond 11 days the year is dropped when now and time fall in the same calendar year.
     */
    fun formatRelativeOrDate(context: Context, time: Long, now: Long): String {
        val diff = abs(now - time)
        return when {
            diff < 5 * MINUTE_MILLIS -> ContextCompat.getString(
                context,
                R.string.time_just_now
            )

            diff < HOUR_MILLIS -> (diff / MINUTE_MILLIS).toString() + ContextCompat.getString(
                context,
                R.string.time_minutes_ago
            )

            diff < DAY_MILLIS -> (diff / HOUR_MILLIS).toString() + ContextCompat.getString(
                context,
                R.string.time_hours_ago
            )

            diff < 11 * DAY_MILLIS -> (diff / DAY_MILLIS).toString() + ContextCompat.getString(
                context,
                R.string.time_days_ago
            )

            else -> {
                val callCal = Calendar.getInstance().apply { timeInMillis = now }
                val msgCal = Calendar.getInstance().apply { timeInMillis = time }
                // For example, 15 March shown in December of the same year prints 03-15, while a
                // date from the previous year keeps yyyy-MM-dd.
                val pattern =
                    if (callCal.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR)) "MM-dd" else "yyyy-MM-dd"
                SimpleDateFormat(pattern, LanguageUtils.appLocale).format(Date(time))
            }
        }
    }

    fun formatDateTime(time: Long): String {
        val callCal = Calendar.getInstance().apply { timeInMillis = time }
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.appLocale).format(callCal.time)
    }

    fun formatDate(time: Long): String {
        val callCal = Calendar.getInstance().apply { timeInMillis = time }
        return SimpleDateFormat("yyyy-MM-dd", LanguageUtils.appLocale).format(callCal.time)
    }

    override fun onTextChanged(keyword: String) {
    }
}
