package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking because its field names match serialized keys.
 */
@Keep
data class Details(
        val id: String,
        var isEnrolled: Boolean,
        val logo: String,
        val studentCount: Int,
        val title: String
) {
    /** The course the exam's practice questions are listed under. */
    @SerializedName("courseId")
    val courseId: String = ""
}
