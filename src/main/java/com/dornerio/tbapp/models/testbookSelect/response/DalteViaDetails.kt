package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the all-courses (v2.1) call. */
@Keep
data class DalteViaDetails(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** One page of the goal's courses and how many there are in all. */
    @Keep
    data class Data(
        @SerializedName("classes")
        val classes: List<ClassesItem?>? = null,
        @SerializedName("total")
        val total: Int? = null
    )
}
