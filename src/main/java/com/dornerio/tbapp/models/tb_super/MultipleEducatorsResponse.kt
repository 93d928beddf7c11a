/*
 * Gson maps the reply's "data" object into Data, which lists the goal's educators as GoalFaculty
 * records.
 */
package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.google.gson.annotations.SerializedName

/** Server reply of the MultipleEducatorsResponse call. */
@Keep
data class MultipleEducatorsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * faculty is null when the reply has no "faculty" key.
     */
    @Keep
    data class Data(
        @SerializedName("faculty")
        val faculty: List<GoalFaculty>?
    )
}
