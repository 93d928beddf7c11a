package app.course.helpers

import app.download4.CourseItemFormatter
import app.goalstate.AppPreferences
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.lesson.LessonStatusStartTime
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow

/**
 * Lesson-status logic: whether a lesson is live or available, the
 * label shown next to a stream, metric formatting, and the opened
 * lessons kept in [AppPreferences].
 */
class LessonStatusUtils {

    companion object {

        fun addLessonId(lessonId: String) {
            // The stored set is written back only when the id is new, so repeat opens cost
            // nothing.
            val openedLessons = AppPreferences.getOpenedLessons()
            if (!openedLessons.contains(lessonId)) {
                openedLessons.add(lessonId)
                AppPreferences.setOpenedLessons(openedLessons)
            }
        }

        fun containsLessonId(lessonId: String): Boolean {
            return AppPreferences.getOpenedLessons()?.contains(lessonId) ?: false
        }

        val isUserFlagSet: Boolean
            get() = AppPreferences.isInPipMode()

        /** A 0..1 accuracy as a one-decimal percent string (see formatPercent); none gives "0". */
        fun formatAccuracy(accuracy: String?): String =
            if (accuracy.isNullOrBlank()) "0" else formatPercent(accuracy)

        /** Format a 0..1 accuracy as a one-decimal percent string. */
        fun formatPercent(accuracy: String): String {
            // This truncates rather than rounds to one decimal, e.g. "0.8567" becomes 85.67 and is
            // shown as "85.6". A non-numeric string throws.
            var percentage = (accuracy.toDouble() * 100).toString()
            if (percentage.contains(".")) {
                val percentageSplit = percentage.split(".")
                percentage = percentageSplit[0] + "." + percentageSplit[1].substring(0, 1)
            }
            return percentage
        }

        /**
         * Derive the label (Live Now / Starting Soon / "") the UI shows
         * next to a stream tile.
         *
         * @param isDashboard currently unused.
         */
        fun getStreamLabel(entity: Entity, startTime: String, endTime: String, curTime: String, type: String, isDashboard: Boolean?): String {
            // Broken streams still show "Live Now". Video entities never get a label.
            if (entity.streamStatus != null &&
                !entity.streamStatus!!.isEmpty() &&
                (entity.streamStatus == "broadcasting" ||
                entity.streamStatus == "broken") &&
                type != "Video") {
                return "Live Now"
            } else {
                val currentDate = AppUtils.parseServerTime(curTime)
                val onlyStartDate = AppUtils.parseServerTime(startTime)
                val onlyEndDate = AppUtils.parseServerTime(endTime)
                // "Starting Soon" requires the current time strictly between start and end while
                // the stream has not begun broadcasting.
                return if (currentDate.after(onlyStartDate) && currentDate.before(onlyEndDate) &&
                    type != "Video" &&
                    (entity.streamStatus == null || entity.streamStatus!!.isEmpty() || "created" == entity.streamStatus)
                ) {
                    "Starting Soon"
                } else {
                    ""
                }
            }
        }

        /**
         * The label next to a lesson's module (as getStreamLabel); a missing time counts as the
         * current time, so a module without its times (a recorded video) is never "Starting Soon".
         */
        fun getLessonTag(
            entity: Entity,
            startTime: String?,
            endTime: String?,
            curTime: String,
            type: String?,
            isLiveCurrently: Boolean?
        ): String = getStreamLabel(entity, startTime ?: curTime, endTime ?: curTime, curTime, type ?: "", isLiveCurrently)

        /**
         * Whether the lesson's completion is not celebrated again: true once the id is among the
         * opened lessons kept in [AppPreferences].
         */
        fun shouldSkipCompletion(id: String?): Boolean = id != null && containsLessonId(id)

        /** Short-form numeric formatter used for metric chips. */
        fun formatCount(count: Double): String {
            val suffixes =
                DecimalFormat("###.#")
                    .apply { roundingMode = RoundingMode.DOWN }
            // Below 10000 the value is printed plainly, rounded down to one decimal. Above that,
            // the exponent picks the suffix, e.g. 25300 gives exp 1 and "25.3K".
            return if (count < 10000) {
                suffixes.format(count)
            } else {
                // Zero or negative counts stay in the first branch, so the log is never taken of
                // them.
                val unitExp = (Math.log(count) / Math.log(1000.0)).toInt()
                "${suffixes.format(count / 1000.0.pow(unitExp.toDouble()))}${"KMGTPE"[unitExp - 1]}"
            }
        }

        val isAnalyticsEnabled: Boolean
            get() = RemoteConfigManager.getInstance().isShouldShowCourseNavInLesson

        /**
         * Derive the lesson status from its times: live lessons are
         * compared against their start and end, other lessons are
         * checked for availability.
         */
        fun buildLessonStatus(
            status: Boolean?,
            startTime: String?,
            lessonId: String?,
            endTime: String?,
            currentTime: String?,
        ): LessonStatusStartTime {
            return if (status != null && status==true) buildLiveStatus(
                startTime = startTime,
                lessonId = lessonId,
                endTime = endTime,
                currentTime = currentTime
            ) else buildNonLiveStatus(lessonId, currentTime)
        }

        /** The lesson status from its live flag and times (as buildLessonStatus). */
        fun getLessonStatus(
            isLive: Boolean?,
            startTime: String?,
            availableFrom: String?,
            endTime: String?,
            currentTime: String?,
        ): LessonStatusStartTime = buildLessonStatus(isLive, startTime, availableFrom, endTime, currentTime)

        /**
         * Exact boundary instants at start or end fall to the else branch and read "WAS_LIVE".
         */
        private fun buildLiveStatus(startTime: String?, lessonId: String?, endTime: String?, currentTime: String?) = if (startTime != null && endTime != null && currentTime != null) {
            val startTimes = AppUtils.parseServerTime(startTime)
            val endTimes = AppUtils.parseServerTime(endTime)
            val currentDate = AppUtils.parseServerTime(currentTime)
            when {
                currentDate.after(startTimes) && currentDate.before(endTimes) ->
                    LessonStatusStartTime("IS_LIVE", startTime, endTime)
                currentDate.before(startTimes) ->
                    LessonStatusStartTime("WILL_BE_LIVE", startTime, endTime)
                currentDate.after(endTimes) ->
                    LessonStatusStartTime(
                        "WAS_LIVE",
                        startTime,
                        endTime,
                    )
                else -> LessonStatusStartTime("WAS_LIVE", startTime, endTime)
            }
        } else {
            // Missing times yield a placeholder status of single spaces, not empty strings.
            LessonStatusStartTime(" ", " ", " ")
        }

        private fun buildNonLiveStatus(
            lessonId: String?,
            currentTime: String?,
        ) = when {
            lessonId != null && currentTime != null -> {
                if (CourseItemFormatter.isAvailable(currentTime, lessonId)) {
                    LessonStatusStartTime(
                        "NON_LIVE_LESSON",
                        "",
                        "",
                    )
                } else {
                    // An unavailable lesson carries its lesson id in the start-time slot.
                    LessonStatusStartTime(
                        "NON_LIVE_NOT_AVAILABLE_LESSON",
                        lessonId,
                        "",
                    )
                }
            }
            else -> LessonStatusStartTime(" ", " ", " ")
        }

    }
}
