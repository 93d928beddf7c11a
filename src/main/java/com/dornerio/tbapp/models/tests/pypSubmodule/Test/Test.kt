package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse

/**
 * isLast and canUnlockPYP carry no key annotation and default to false. id, title and isFree are
 * the only non-null properties.
 */
@Keep
data class Test(
    @c_2("description") val description: String?,
    @c_2("duration") val duration: Int?,
    @c_2("id") val id: String,
    @c_2("languages") val languages: Any?,
    @c_2("questionCount") val questionCount: Int?,
    @c_2("title") val title: String,
    @c_2("status") val status: String?,
    @c_2("totalAttempts") val totalAttempts: Int?,
    @c_2("totalMark") val totalMark: Int?,
    @c_2("isPdfAvailable") val isPdfAvailable: Boolean?,
    @c_2("isTestAvailable") val isTestAvailable: Boolean?,
    @c_2("isFree") val isFree: Boolean,
    @c_2("pdfId") val pdfId: String?,
    @c_2("target") var target: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test.Target>?,
    var isLast: Boolean? = false,
    var canUnlockPYP: Boolean? = false
)
