package formatters

import android.content.res.Resources
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import java.util.concurrent.TimeUnit

/**
 * Labels, tags, CTAs and click tags of the course dashboard's module rows (live classes, doubt
 * classes, lessons). Dates, durations and the shared tags come from [CourseItemFormatter]; server
 * times are ISO-8601 strings, durations nanoseconds.
 */
object CourseFormatter {

    private const val LEARNING_PASS_CLICK_TAG = "learning_pass"

    // Dates and durations.

    fun formatDoubtClassDate(time: String?): String = CourseItemFormatter.formatDoubtClassDate(time)

    fun formatLiveClassDate(time: String?): String = CourseItemFormatter.formatLiveClassDate(time)

    fun formatStartTime(time: String?): String = CourseItemFormatter.formatStartTime(time)

    fun formatDuration(resources: Resources?, duration: Long?): String =
        CourseItemFormatter.formatDuration(resources, duration)

    fun formatDurationMetaData(resources: Resources?, duration: Long?): String =
        CourseItemFormatter.formatDurationMeta(resources, duration)

    fun isDateVisible(time: String?): Boolean = CourseItemFormatter.isDateVisible(time)

    fun isDoubtClassActive(curTime: String?, availableFrom: String?): Boolean =
        CourseItemFormatter.isDoubtClassActive(curTime, availableFrom)

    fun isLiveClassActive(curTime: String?, availableFrom: String?): Boolean =
        CourseItemFormatter.isLiveClassActive(curTime, availableFrom)

    // Progress.

    /** A module counts as seen once the student has a progress record with a status for it. */
    fun isSeen(progress: ProgressModule?): Boolean = !progress?.status.isNullOrBlank()

    // Live tags.

    fun getLiveTag(): String = CourseItemFormatter.liveNowTag()

    fun getWasLiveTag(): String = CourseItemFormatter.wasLiveTag()

    fun getWillBeLiveTag(): String = CourseItemFormatter.willBeLiveTag()

    private enum class LiveState { LIVE, WAS_LIVE, WILL_BE_LIVE }

    /**
     * Live while the server says so (and the stream is not broken), or while the server time lies
     * between the start and the start plus the duration; was live after that; will be live before.
     */
    private fun liveState(
        curTime: String?,
        startTime: String?,
        duration: Long?,
        isLiveCurrently: Boolean?,
        isBrokenCurrently: Boolean?
    ): LiveState {
        if (isLiveCurrently == true && isBrokenCurrently != true) return LiveState.LIVE
        val now = CourseItemFormatter.parseServerTime(curTime) ?: return LiveState.WILL_BE_LIVE
        val start = CourseItemFormatter.parseServerTime(startTime) ?: return LiveState.WILL_BE_LIVE
        if (now.before(start)) return LiveState.WILL_BE_LIVE
        val end = start.time + TimeUnit.NANOSECONDS.toMillis(duration ?: 0L)
        return if (now.time < end) LiveState.LIVE else LiveState.WAS_LIVE
    }

    private fun tagOf(state: LiveState): String = when (state) {
        LiveState.LIVE -> getLiveTag()
        LiveState.WAS_LIVE -> getWasLiveTag()
        LiveState.WILL_BE_LIVE -> getWillBeLiveTag()
    }

    fun getLiveClassTag(
        resources: Resources?,
        progress: ProgressModule?,
        curTime: String?,
        availableFrom: String?,
        startTime: String?,
        duration: Long?,
        isLiveCurrently: Boolean?,
        isBrokenCurrently: Boolean?
    ): String = tagOf(liveState(curTime, startTime, duration, isLiveCurrently, isBrokenCurrently))

    fun getDoubtClassTag(
        resources: Resources?,
        progress: ProgressModule?,
        curTime: String?,
        availableFrom: String?,
        startTime: String?,
        duration: Long?,
        isLiveCurrently: Boolean? = null,
        isBrokenCurrently: Boolean? = null
    ): String = getLiveClassTag(resources, progress, curTime, availableFrom, startTime, duration,
        isLiveCurrently, isBrokenCurrently)

    // CTAs.

    /**
     * Unlock when not bought; join while live; watch once it was live (watch again when already
     * seen); none before it starts.
     */
    fun getLiveClassCta(
        purchased: Boolean,
        resources: Resources?,
        progress: ProgressModule?,
        curTime: String?,
        availableFrom: String?,
        startTime: String?,
        duration: Long?,
        dashboard: Boolean,
        showStatus: Boolean
    ): String? {
        if (!purchased) return "Unlock"
        return when (liveState(curTime, startTime, duration, null, null)) {
            LiveState.LIVE -> "Join Now"
            LiveState.WAS_LIVE -> if (isSeen(progress)) "Watch Again" else "Watch Now"
            LiveState.WILL_BE_LIVE -> null
        }
    }

    fun getDoubtClassCta(
        purchased: Boolean,
        resources: Resources?,
        progress: ProgressModule?,
        curTime: String?,
        availableFrom: String?,
        startTime: String?,
        duration: Long?,
        dashboard: Boolean,
        showStatus: Boolean
    ): String? = getLiveClassCta(purchased, resources, progress, curTime, availableFrom, startTime,
        duration, dashboard, showStatus)

    // Click tags: a locked row opens the unlock sheet.

    fun getDoubtClassClickTag(locked: Boolean): String = CourseItemFormatter.doubtClassClickTag(locked)

    fun getLiveClassClickTag(locked: Boolean): String = CourseItemFormatter.liveClassClickTag(locked)

    fun getLessonClickTag(locked: Boolean): String =
        if (locked) CourseItemFormatter.unlockTag else CourseItemFormatter.lessonClickTag()

    fun getLearningPassClickTag(): String = LEARNING_PASS_CLICK_TAG

    // Lessons.

    /** "3 Modules" for a lesson with modules; its duration otherwise; empty without an entity. */
    fun getLessonMetaData(resources: Resources?, entity: Entity?): String {
        if (entity == null) return ""
        val count = entity.modules?.size ?: 0
        if (count > 0) return if (count == 1) "1 Module" else "$count Modules"
        return if ((entity.duration ?: 0L) > 0L) formatDuration(resources, entity.duration) else ""
    }

    // Attachments: the module's resource URLs, one list per language group.

    fun hasAttachments(resourceUrls: List<List<ResourceObjects>>?): Boolean =
        resourceUrls?.any { it.isNotEmpty() } == true

    fun getAttachmentToShow(resourceUrls: List<List<ResourceObjects>>?): ResourceObjects? =
        resourceUrls?.firstOrNull { it.isNotEmpty() }?.first()

    fun getAllAttachments(resourceUrls: List<List<ResourceObjects>>?): ArrayList<ResourceObjects> =
        ArrayList(resourceUrls?.flatten() ?: emptyList())

    // Downloads.

    fun isAvailableForDownload(purchased: Boolean, availableForDownload: Boolean): Boolean =
        purchased && availableForDownload

    /**
     * The actions the download popup offers for a state (the states of DownloadStateHelper):
     * downloading (2) can pause or cancel, paused (1) resume or cancel, queued (0, 6, 7) cancel;
     * other states have none, and the row handles its click itself.
     */
    fun getDownloadActions(moduleId: String?, downloadState: Int): ArrayList<DownloadStateActions> {
        val actions = ArrayList<DownloadStateActions>()
        when (downloadState) {
            2 -> {
                actions.add(DownloadStateActions(actionName = "Pause", state = DownloadStateActions.PAUSE, moduleId = moduleId))
                actions.add(DownloadStateActions(actionName = "Cancel", state = DownloadStateActions.CANCEL, moduleId = moduleId))
            }
            1 -> {
                actions.add(DownloadStateActions(actionName = "Resume", state = DownloadStateActions.RESUME, moduleId = moduleId))
                actions.add(DownloadStateActions(actionName = "Cancel", state = DownloadStateActions.CANCEL, moduleId = moduleId))
            }
            0, 6, 7 -> {
                actions.add(DownloadStateActions(actionName = "Cancel", state = DownloadStateActions.CANCEL, moduleId = moduleId))
            }
        }
        return actions
    }
}
