package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens a subject's page; the subject tile names it as targetSubjectId, which the page reads as subjectId. */
@Parcelize
data class SubjectPageBundle(
    val targetSubjectId: String? = null,
    val subjectId: String? = targetSubjectId,
    val isFromSubjectText: Boolean = false,
    val defaultScreen: String? = null,
    val galveVanGroup: GalveVanGroup? = null,
    val courseParentType: String? = null,
    val examName: String? = null,
    val singleScreen: Int? = null
) : Parcelable
