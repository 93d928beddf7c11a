package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the search within a subject. */
@Parcelize
data class GalveVanSearchBundle(
    val subjectId: String,
    val singleScreen: Int?
) : Parcelable
