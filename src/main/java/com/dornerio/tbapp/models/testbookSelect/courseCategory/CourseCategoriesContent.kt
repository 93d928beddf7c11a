/*
 * Wraps the course-categories content response; Gson fills each nullable field from its
 * SerializedName key, and @Keep holds the class through shrinking.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CourseCategoriesContent(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: CourseCategoriesContentData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
