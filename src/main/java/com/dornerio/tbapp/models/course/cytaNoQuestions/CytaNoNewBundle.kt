package com.dornerio.tbapp.models.course.cytaNoQuestions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the practice screen is opened with: the class (classId) and practice module, the section
 * and course it is listed under, and where it was opened from. The first twelve parameters are in
 * the order the launchers pass them positionally; the rest are passed by name.
 *
 * shouldShowNextActivity asks the screen to offer the next activity when the practice ends;
 * tempCourseId is the course the next activity is looked up in; isFromPremiumCourse marks a module
 * of a premium course; instanceFrom names the screen or flow that opened the practice.
 */
@Parcelize
data class CytaNoNewBundle(
    val classId: String?,
    val moduleId: String?,
    val sectionId: String? = null,
    val sectionName: String? = null,
    val courseName: String? = null,
    val shouldShowNextActivity: Boolean = false,
    val tempCourseId: String? = "",
    val isFromPremiumCourse: Boolean = false,
    val instanceFrom: String? = null,
    val isFromMasterclass: Boolean = false,
    val parentId: String? = "",
    val parentType: String? = "",
    val courseId: String? = "",
    val chapterId: String? = "",
    val chapterName: String? = "",
    val category: String? = "",
    val examName: String? = "",
    val isFromExamScreen: Boolean = false,
    val isSuper: Boolean = false,
    val goalId: String? = null,
    val goalTitle: String? = null,
    val isDalteVia: Boolean = false,
    val isModuleAvailable: Boolean = true,
    /** The module's video count as the course page shows it, the video solutions flag and the buy-course flag. */
    val totalVideos: String? = "",
    val isVideoSolPresent: Boolean = false,
    val buyCourse: Boolean = false,
    /** Whether the practice is a course's free demo section. */
    val isFreeDemo: Boolean = false,
    /** As a lesson's practice module opens it: the course name as the test category, opened from the course page, not the practice hub, the course type and the plan ids. */
    val testCategory: String? = "",
    val isFromCoursePage: Boolean = false,
    val isPracticeHubFlow: Boolean = false,
    val courseType: String? = null,
    val planIds: String? = null
) : Parcelable
