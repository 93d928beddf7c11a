/*
 * Parcelable record of an id, count, image list and type, with a Curriculum slot.
 */
package com.dornerio.tbapp.models.velviRa

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class SelectionProof (
    val _id : String,
    val count: Int,
    val images: List<String>,
    val type: String,
    var selectionCurriculum: Curriculum? = null
): Parcelable
