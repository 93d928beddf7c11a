/*
 * Gson reply model holding success, the server's curTime and data.classes; the list and each entry
 * in it may be null, so check both.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The classes (courses) the student is enrolled in. */
@Keep
data class MyClassesResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("classes")
        val classes: List<Classes?>?
    )
}
