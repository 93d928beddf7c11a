package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens a chapter's page: its subject, the screen shown first and the goal it belongs to. */
@Parcelize
data class ChapterPageBundle(
    var chapterId: String = "",
    var subjectId: String = "",
    var defaultScreen: String = "",
    var singleScreen: Int? = null,
    var type: String = "",
    var examName: String = "",
    var isSuper: Boolean = false,
    var goalId: String = "",
    var goalTitle: String = ""
) : Parcelable
