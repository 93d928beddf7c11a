package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import formatters.CourseFormatter

/*
 * The CTAs, metadata and click tags of the non-live module rows (practice, coding, test, video)
 * that the select repo builds. A row without access offers the unlock sheet; a row that is not
 * open yet (or is coming soon) has no CTA; an opened row offers to continue, a new one to start.
 */

private fun moduleCta(
    hasAccess: Boolean,
    progress: ProgressModule?,
    currentTime: String?,
    availableFrom: String?,
    stage: String?,
    start: String,
    again: String
): String? {
    if (!hasAccess) return "Unlock"
    if (stage == CourseItemFormatter.getComingSoonStage()) return null
    if (!CourseItemFormatter.isAvailable(currentTime, availableFrom)) return null
    return if (CourseFormatter.isSeen(progress)) again else start
}

/** A module is seen once the student has a progress record with a status for it. */
fun CourseItemFormatter.Companion.isSeen(progress: ProgressModule?): Boolean = CourseFormatter.isSeen(progress)

/** The CTA of a practice row. */
fun CourseItemFormatter.Companion.getCta(
    hasAccess: Boolean,
    resources: Resources?,
    progress: ProgressModule?,
    currentTime: String?,
    availableFrom: String?,
    stage: String?
): String? = moduleCta(hasAccess, progress, currentTime, availableFrom, stage, "Start", "Resume")

/** "25 Questions" for a practice row; empty when the count is unknown. */
fun CourseItemFormatter.Companion.getMetaData(resources: Resources?, entity: Entity?): String {
    val count = entity?.qCount ?: return ""
    return if (count == 1) "1 Question" else "$count Questions"
}

/** The CTA of a notes row. */
fun CourseItemFormatter.Companion.buildCta(
    hasAccess: Boolean,
    resources: Resources?,
    progress: ProgressModule?,
    currentTime: String?,
    availableFrom: String?,
    stage: String?
): String? = moduleCta(hasAccess, progress, currentTime, availableFrom, stage, "Read Now", "Read Again")

/** The metadata line of a notes row. */
fun CourseItemFormatter.Companion.getMetaData(resources: Resources?): String = "Notes"

/** A practice row's click tag: unlock when locked, its analysis once attempted, the practice otherwise. */
fun CourseItemFormatter.Companion.getClickTag(locked: Boolean, progress: ProgressModule?): String = when {
    locked -> unlockTag
    CourseFormatter.isSeen(progress) -> getPracticeAnalysisClickTag()
    else -> PRACTICE
}

/** The CTA of a coding-problem row. */
fun CourseItemFormatter.Companion.formatCta(
    hasAccess: Boolean,
    resources: Resources?,
    progress: ProgressModule?,
    currentTime: String?,
    availableFrom: String?,
    stage: String?
): String? = moduleCta(hasAccess, progress, currentTime, availableFrom, stage, "Solve", "Solve Again")

/** The metadata line of a coding-problem row. */
fun CourseItemFormatter.Companion.formatCodeMetaData(resources: Resources?): String = "Coding Problem"

/**
 * A test row's metadata: "Score 45/60" once attempted, else "30 Questions | 1 hr" (the parts the
 * server gave; the callers pass absent numbers as the text "null").
 */
fun CourseItemFormatter.Companion.formatTestMetaData(
    resources: Resources?,
    status: String?,
    marks: String,
    maxMarks: String,
    duration: Long?,
    questionCount: String
): String {
    if (!status.isNullOrBlank() && marks != "null" && maxMarks != "null") return "Score $marks/$maxMarks"
    val parts = ArrayList<String>()
    if (questionCount != "null") parts.add("$questionCount Questions")
    if ((duration ?: 0L) > 0L) parts.add(formatDuration(resources, duration))
    return parts.joinToString(" | ")
}

/** The CTA of a test row. */
fun CourseItemFormatter.Companion.formatTestCta(
    hasAccess: Boolean,
    resources: Resources?,
    progress: ProgressModule?,
    currentTime: String?,
    availableFrom: String?,
    stage: String?
): String? = moduleCta(hasAccess, progress, currentTime, availableFrom, stage, "Attempt", "View Analysis")

/** A test row's click tag: unlock when locked, inactive before it opens, its analysis once attempted. */
fun CourseItemFormatter.Companion.formatTestClickTag(
    locked: Boolean,
    progress: ProgressModule?,
    currentTime: String?,
    availableFrom: String?
): String = when {
    locked -> unlockTag
    !isAvailable(currentTime, availableFrom) -> INACTIVE_TEST
    CourseFormatter.isSeen(progress) -> getTestAnalysisClickTag()
    else -> getTestStartClickTag()
}

/** The CTA of a video row. */
fun CourseItemFormatter.Companion.formatVideoCta(
    hasAccess: Boolean,
    resources: Resources?,
    progress: ProgressModule?,
    currentTime: String?,
    availableFrom: String?,
    stage: String?
): String? = moduleCta(hasAccess, progress, currentTime, availableFrom, stage, "Watch Now", "Watch Again")

/** The download popup's actions for a video row's download state. */
fun CourseItemFormatter.Companion.getDownloadActions(moduleId: String?, downloadState: Int): ArrayList<DownloadStateActions> =
    CourseFormatter.getDownloadActions(moduleId, downloadState)
