/*
 * A Gson request body pairing a mobile number with a course id, sent under the JSON key classId.
 */
package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestACallWithCourseId(
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("classId")
    val courseId: String
)
