/*
 * One course category as Gson parses it; isSkillCourse has no SerializedName and is a var, so it
 * can be set after parsing.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CourseCategoryData(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("tsgId")
    val tsgId: String?,
    @SerializedName("tsgTitle")
    val tsgTitle: String?,
    @SerializedName("logo")
    val logo: String?,
    var isSkillCourse:Boolean = false
)
