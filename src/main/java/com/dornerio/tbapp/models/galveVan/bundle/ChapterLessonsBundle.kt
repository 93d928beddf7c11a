package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the lessons of a chapter. */
@Parcelize
data class ChapterLessonsBundle(
    val subjectId: String?,
    val chapterId: String?,
    val type: String? = null,
    val examName: String? = null,
    val goalId: String? = null,
    val goalTitle: String? = null,
    val isSuper: Boolean = false,
    val defaultScreen: String = ""
) : Parcelable
