package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.selvoLia.AttemptInfo
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import formatters.CourseFormatter

/*
 * The CTAs, tags, metadata and click tags of the rows of a course's demo curriculum that
 * CourseModuleRepository builds. The first argument of a CTA is the module's demo flag: a demo
 * module is open like a bought one, any other offers the unlock sheet; a click tag's first
 * argument says whether the row is locked.
 */

/** The CTA of a doubt class row. */
fun CourseItemFormatter.Companion.buildDoubtCta(
    isDemo: Boolean?,
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    startTime: String?,
    duration: Long?,
    dashboard: Boolean,
    showStatus: Boolean
): String? = CourseFormatter.getDoubtClassCta(isDemo == true, resources, progress, curTime, availableFrom,
    startTime, duration, dashboard, showStatus)

/** The CTA of a live class row. */
fun CourseItemFormatter.Companion.buildLiveClassCta(
    isDemo: Boolean?,
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    startTime: String?,
    duration: Long?,
    dashboard: Boolean,
    showStatus: Boolean
): String? = CourseFormatter.getLiveClassCta(isDemo == true, resources, progress, curTime, availableFrom,
    startTime, duration, dashboard, showStatus)

/** A doubt class row's live tag (live now, was live, will be live). */
fun CourseItemFormatter.Companion.formatTag(
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    startTime: String?,
    duration: Long?,
    isLiveCurrently: Boolean?,
    isBrokenCurrently: Boolean?
): String = CourseFormatter.getDoubtClassTag(resources, progress, curTime, availableFrom, startTime, duration,
    isLiveCurrently, isBrokenCurrently)

/** A live class row's live tag (live now, was live, will be live). */
fun CourseItemFormatter.Companion.formatLiveClassTag(
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    startTime: String?,
    duration: Long?,
    isLiveCurrently: Boolean?,
    isBrokenCurrently: Boolean?
): String = CourseFormatter.getLiveClassTag(resources, progress, curTime, availableFrom, startTime, duration,
    isLiveCurrently, isBrokenCurrently)

/** A lesson row's metadata: its module count, or its duration. */
fun CourseItemFormatter.Companion.buildLessonMeta(resources: Resources?, entity: Entity?): String =
    CourseFormatter.getLessonMetaData(resources, entity)

/** The CTA of a notes row. */
fun CourseItemFormatter.Companion.buildNotesCta(
    isDemo: Boolean?,
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    stage: String?
): String? = buildCta(isDemo == true, resources, progress, curTime, availableFrom, stage)

/** The metadata line of a notes row. */
fun CourseItemFormatter.Companion.buildNotesMeta(resources: Resources?): String = getMetaData(resources)

/** The CTA of a practice row. */
fun CourseItemFormatter.Companion.buildPracticeCta(
    isDemo: Boolean?,
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    stage: String?
): String? = getCta(isDemo == true, resources, progress, curTime, availableFrom, stage)

/** A practice row's metadata: its question count. */
fun CourseItemFormatter.Companion.buildPracticeMeta(resources: Resources?, entity: Entity?): String =
    getMetaData(resources, entity)

/** A practice row's click tag. */
fun CourseItemFormatter.Companion.buildPracticeClickTag(locked: Boolean?, progress: ProgressModule?): String =
    getClickTag(locked == true, progress)

/**
 * A quiz row's metadata: "Score 7/10" once attempted, else "10 Questions | 15 mins" (the callers
 * pass an absent count as the text "null").
 */
fun CourseItemFormatter.Companion.buildQuizMeta(
    resources: Resources?,
    qCount: String,
    duration: Long?,
    attemptInfo: AttemptInfo?
): String {
    val correct = attemptInfo?.correct
    if (correct != null && qCount != "null") return "Score $correct/$qCount"
    return formatTestMetaData(resources, null, "null", "null", duration, qCount)
}

/** The CTA of a quiz row. */
fun CourseItemFormatter.Companion.buildQuizCta(
    isDemo: Boolean?,
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    stage: String?
): String? = formatTestCta(isDemo == true, resources, progress, curTime, availableFrom, stage)

/** A quiz row's click tag: unlock when locked, inactive before it opens, its analysis once attempted. */
fun CourseItemFormatter.Companion.buildQuizClickTag(
    locked: Boolean?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?
): String = when {
    locked == true -> unlockTag
    !isAvailable(curTime, availableFrom) -> INACTIVE_QUIZ
    CourseFormatter.isSeen(progress) -> getQuizAnalysisClickTag()
    else -> getQuizStartClickTag()
}

/** A test row's metadata: its score once attempted, else its questions and duration. */
fun CourseItemFormatter.Companion.buildTestMeta(
    resources: Resources?,
    status: String?,
    marks: String,
    maxMarks: String,
    duration: Long?,
    qCount: String
): String = formatTestMetaData(resources, status, marks, maxMarks, duration, qCount)

/** The CTA of a test row. */
fun CourseItemFormatter.Companion.buildTestCta(
    isDemo: Boolean?,
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    stage: String?
): String? = formatTestCta(isDemo == true, resources, progress, curTime, availableFrom, stage)

/** A test row's click tag. */
fun CourseItemFormatter.Companion.buildTestClickTag(
    locked: Boolean?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?
): String = formatTestClickTag(locked == true, progress, curTime, availableFrom)

/** The CTA of a video row. */
fun CourseItemFormatter.Companion.buildVideoCta(
    isDemo: Boolean?,
    resources: Resources?,
    progress: ProgressModule?,
    curTime: String?,
    availableFrom: String?,
    stage: String?
): String? = formatVideoCta(isDemo == true, resources, progress, curTime, availableFrom, stage)
