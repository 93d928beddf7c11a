package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the doubts list opens with: whose doubts (entity and its type) and which tab. */
@Parcelize
data class DoubtsBundle(
    val entityId: String,
    val entityType: String,
    val doubtPage: Int = 0
) : Parcelable
