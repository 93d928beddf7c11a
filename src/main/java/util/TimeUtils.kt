package util

import com.dornerio.tbapp.libs.AppUtils

/** Comparisons between server time strings. */
object TimeUtils {

    /**
     * Whether [target] has been reached at [curTime] (both server time strings). A missing or
     * unreadable target counts as reached; a missing current time is taken as now.
     */
    @JvmStatic
    fun isTimeReached(curTime: String?, target: String?): Boolean {
        val targetDate = target?.let { AppUtils.parseServerTime(it) } ?: return true
        val now = curTime?.let { AppUtils.parseServerTime(it) } ?: java.util.Date()
        return !now.before(targetDate)
    }
}
