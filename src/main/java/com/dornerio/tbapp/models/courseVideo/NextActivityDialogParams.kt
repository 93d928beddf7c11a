package com.dornerio.tbapp.models.courseVideo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The module that follows a finished video, as the next-activity dialog shows it and hands it back
 * to the video screen to open (notes, practice, quiz or the lesson).
 */
@Keep
@Parcelize
data class NextActivityDialogParams(
    val courseId: String = "",
    val moduleId: String = "",
    val entityType: String = "",
    val maxQ: String = "",
    val moduleName: String = "",
    val courseName: String = "",
    val lessonId: String = "",
    val isDemoLesson: Boolean = false,
    val isFromNonCourseEntity: Boolean = false,
    val parentId: String = "",
    val parentType: String = "",
    val isSkillCourse: Boolean = false
) : Parcelable
