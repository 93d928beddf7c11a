package dashboard

import android.content.res.Resources
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.selvoLia.AttemptInfo
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import formatters.CourseFormatter

/** Dates, metadata, CTA and click tag of a quiz row on the select dashboard. */
object DashboardModuleUtil {

    @JvmStatic
    fun getFormattedDate(availableFrom: String?): String = CourseItemFormatter.formatDate(availableFrom)

    @JvmStatic
    fun shouldShowDate(availableFrom: String?): Boolean = CourseItemFormatter.isDateVisible(availableFrom)

    /** "10 Questions | 15 mins", or "7/10 Correct" once attempted. */
    @JvmStatic
    fun getQuizMetaData(resources: Resources?, questionCount: String, duration: Long?, attemptInfo: AttemptInfo?): String {
        if (attemptInfo != null && questionCount != "null") return "${attemptInfo.correct ?: 0}/$questionCount Correct"
        val parts = ArrayList<String>()
        if (questionCount != "null") parts.add("$questionCount Questions")
        if ((duration ?: 0L) > 0L) parts.add(CourseItemFormatter.formatDuration(resources, duration))
        return parts.joinToString(" | ")
    }

    @JvmStatic
    fun isModuleSeen(progress: ProgressModule?): Boolean = CourseFormatter.isSeen(progress)

    /** Unlock without access; none before it opens or while coming soon; analysis once attempted. */
    @JvmStatic
    fun getModuleCta(
        hasAccess: Boolean,
        resources: Resources?,
        progress: ProgressModule?,
        currentTime: String?,
        availableFrom: String?,
        stage: String?
    ): String? {
        if (!hasAccess) return "Unlock"
        if (stage == CourseItemFormatter.getComingSoonStage()) return null
        if (!CourseItemFormatter.isAvailable(currentTime, availableFrom)) return null
        return if (CourseFormatter.isSeen(progress)) "View Analysis" else "Attempt"
    }

    @JvmStatic
    fun isModuleActive(currentTime: String?, availableFrom: String?): Boolean =
        CourseItemFormatter.isQuizActive(currentTime, availableFrom)

    /** Unlock when locked, inactive before it opens, the analysis once attempted, the quiz otherwise. */
    @JvmStatic
    fun getModuleClickTag(locked: Boolean, progress: ProgressModule?, currentTime: String?, availableFrom: String?): String = when {
        locked -> CourseItemFormatter.unlockTag
        !CourseItemFormatter.isAvailable(currentTime, availableFrom) -> CourseItemFormatter.INACTIVE_QUIZ
        CourseFormatter.isSeen(progress) -> CourseItemFormatter.getQuizAnalysisClickTag()
        else -> CourseItemFormatter.getQuizStartClickTag()
    }
}
