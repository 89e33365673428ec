package com.zenravan.im.android.core.base.utils

import com.zenravan.im.android.core.base.LanguageUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour up.
     */
    @JvmStatic
    fun secondToDuration(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        val h = s / 3600
        val m = (s % 3600) / 60
        val sec = s % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, sec) else String.format("%02d:%02d", m, sec)
    }

    /**
     * A message time relative to now: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
     */
    @JvmStatic
    fun timeToMsgTime(time: Long, now: Long): String {
        val c = Calendar.getInstance().apply { timeInMillis = time }
        val n = Calendar.getInstance().apply { timeInMillis = now }
        val pattern = when {
            c.get(Calendar.YEAR) != n.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
            c.get(Calendar.DAY_OF_YEAR) != n.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, LanguageUtils.getAppLocale()).format(Date(time))
    }
}
