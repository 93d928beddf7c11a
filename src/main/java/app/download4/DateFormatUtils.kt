package app.download4

import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

/**
 * Goal and date helpers for the screens that list a goal's lessons and schedules: whether the
 * student holds an active subscription of a goal, its title, and a date in the form the server's
 * schedule calls take (ISO 8601 with the zone offset).
 */
object DateFormatUtils {

    /** A goal is paid when the student holds a subscription of it that has not expired. */
    fun isPaidGoal(goalId: String): Boolean = PassOfferTimers.hasActiveGoal(goalId)

    fun getGoalName(goalId: String): String = PassOfferTimers.getGoalTitle(goalId)

    fun formatServerDate(date: Date): String? = AppUtils.formatIso8601WithOffset(date)

    fun formatDateString(date: Date): String? = AppUtils.formatIso8601WithOffset(date)

    /** True for a null or empty text (e.g. a goal id the screen was opened without). */
    fun isEmptyOrNull(text: String?): Boolean = text.isNullOrEmpty()
}
