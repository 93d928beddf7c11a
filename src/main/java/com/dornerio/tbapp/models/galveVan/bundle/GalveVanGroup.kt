package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The subject group (id and title) a subject page was opened from. */
@Parcelize
data class GalveVanGroup(
    val id: String,
    val title: String
) : Parcelable
