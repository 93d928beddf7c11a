package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import serialization.JsonName

@Keep
data class CourseCategoryData(
    @JsonName("count")
    val count: Int?,
    @JsonName("order")
    val order: Int?,
    @JsonName("tsgId")
    val tsgId: String?,
    @JsonName("tsgTitle")
    val tsgTitle: String?,
    @JsonName("logo")
    val logo: String?,
    var isSkillCourse:Boolean = false
)
