package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One item (subject) of a course product, with how much of it the student has completed in
 * percent; the subject curriculum pages pair each item's id with that percentage.
 */
@Keep
@Parcelize
data class ProductItem(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("percentCompleted")
    var percentCompleted: Int = 0
) : Parcelable
