package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens a subject's page. */
@Parcelize
data class SubjectPageBundle(
    val subjectId: String? = null,
    val isFromSubjectText: Boolean = false,
    val defaultScreen: String? = null,
    val targetSubjectId: String? = null,
    val galveVanGroup: GalveVanGroup? = null,
    val courseParentType: String? = null,
    val examName: String? = null,
    val singleScreen: Int? = null
) : Parcelable
