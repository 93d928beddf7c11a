/*
 * Gson reads a page of doubts into this wrapper: a success flag and a data block holding the doubt
 * list.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.students.StudentTarget
import com.google.gson.annotations.SerializedName

/** A page of doubts. */
@Keep
data class DoubtsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Either field may come back null, so readers check both.
     */
    @Keep
    data class Data(
        @SerializedName("doubts")
        val doubts: List<DoubtsItem>?,
        @SerializedName("target")
        val target: StudentTarget? = null
    )
}
