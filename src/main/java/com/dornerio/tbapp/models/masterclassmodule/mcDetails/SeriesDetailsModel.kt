package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SeriesDetailsModel call. */
@Keep
data class SeriesDetailsModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val details: Details
) {
    /** The series the details call returns. */
    @Keep
    data class Details(
        @SerializedName("masterclassSeries")
        val masterclassSeries: MasterclassSeries
    )
}
