package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the lessons of a subject. */
@Parcelize
data class SubjectLessonsBundle(
    val subjectId: String?,
    val examName: String?,
    val singleScreen: Int?
) : Parcelable
