package com.dornerio.tbapp.models.course.lesson

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens a lesson of a class; parentId/parentType say where it sits. */
@Parcelize
data class LessonBundle(
    val lessonId: String,
    val classId: String,
    val parentId: String? = null,
    val parentType: String? = null,
    val isPracticeHubFlow: Boolean = false,
    val courseId: String? = null,
    val isFromMasterclass: Boolean = false,
    val isFromExamScreen: Boolean = false
) : Parcelable
