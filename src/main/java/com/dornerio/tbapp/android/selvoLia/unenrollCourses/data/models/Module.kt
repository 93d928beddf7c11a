/*
 * Gson model holding one nullable Count read from the JSON key count.
 */
package com.dornerio.tbapp.android.selvoLia.unenrollCourses.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.Count

@Keep
data class Module(
    @SerializedName("count") val count: Count?,
)
