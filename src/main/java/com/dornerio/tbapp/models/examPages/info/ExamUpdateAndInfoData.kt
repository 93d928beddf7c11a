package com.dornerio.tbapp.models.examPages.info

import androidx.annotation.Keep
import com.dornerio.tbapp.models.examPages.childInfo.ChildPage
import com.google.gson.annotations.SerializedName

/**
 * latestExamUpdates is not in the page-info response: ExamInfoAndUpdatesRepo fills it from the
 * recent child pages.
 */
@Keep
data class ExamUpdateAndInfoData(
    @SerializedName("target")
    val target: Target,
    @SerializedName("targetInfo")
    val targetInfo: TargetInfo,
    @SerializedName("childPages")
    val childPages: List<ChildPage>?,
    @SerializedName("latestExamUpdates")
    var latestExamUpdates: List<ChildPage>?
)
