package com.dornerio.tbapp.repo.repositories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A question report as ASMTestRepo sends it: the issue picked, the student's comment, any media
 * and screenshot links, the theme and device it was seen on, the question format and language.
 */
@Keep
data class ReportQuestionBody(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("mediaUrl")
    val mediaUrl: String,
    @SerializedName("ssUrl")
    val ssUrl: String,
    @SerializedName("isInDarkMode")
    val isInDarkMode: Boolean,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("format")
    val format: String,
    @SerializedName("lang")
    val lang: Int
)
