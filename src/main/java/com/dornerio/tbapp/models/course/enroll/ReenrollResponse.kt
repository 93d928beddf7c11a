/*
 * Gson-mapped re-enroll reply; every field is nullable, so absent JSON keys arrive as null.
 */
package com.dornerio.tbapp.models.course.enroll

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReenrollResponse(
        @SerializedName("curTime") val curTime: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("success") val success: Boolean?
)
