package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import serialization.JsonName

/**
 * Field names match the JSON keys; every field is nullable, so a key missing from the payload
 * becomes null.
 */
@Keep
data class CourseCategoriesContent(
    @JsonName("curTime")
    val curTime: String?,
    @JsonName("data")
    val data: CourseCategoriesContentData?,
    @JsonName("message")
    val message: String?,
    @JsonName("success")
    val success: Boolean?
)
