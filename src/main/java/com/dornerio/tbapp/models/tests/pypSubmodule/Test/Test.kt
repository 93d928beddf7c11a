/*
 * Describes one test as Gson reads it, with its counts, availability flags, pdf id and targets;
 * isLast and canUnlockPYP have no serialized name, so Gson matches them by field name.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.google.gson.annotations.SerializedName

/**
 * languages is typed Any?, so Gson fills it with whatever JSON shape arrives, such as a map, a
 * list or a string.
 */
@Keep
data class Test(
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("id") val id: String,
    @SerializedName("languages") val languages: Any?,
    @SerializedName("questionCount") val questionCount: Int?,
    @SerializedName("title") val title: String,
    @SerializedName("status") val status: String?,
    @SerializedName("totalAttempts") val totalAttempts: Int?,
    @SerializedName("totalMark") val totalMark: Int?,
    @SerializedName("isPdfAvailable") val isPdfAvailable: Boolean?,
    @SerializedName("isTestAvailable") val isTestAvailable: Boolean?,
    @SerializedName("isFree") val isFree: Boolean,
    @SerializedName("pdfId") val pdfId: String?,
    @SerializedName("target") var target: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test.Target>?,
    var isLast: Boolean? = false,
    var canUnlockPYP: Boolean? = false
)
