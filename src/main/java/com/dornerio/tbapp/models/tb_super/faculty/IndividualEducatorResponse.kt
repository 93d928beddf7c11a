/*
 * Gson maps "data" into Data, which holds one GoalFaculty rather than a list.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the IndividualEducatorResponse call. */
@Keep
data class IndividualEducatorResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * faculty is null when the reply omits it.
     */
    @Keep
    data class Data(
        @SerializedName("faculty")
        val faculty: GoalFaculty?
    )
}
