package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The solution of a question in the language the solutions were asked for, with its optional
 * tips video.
 */
@Keep
data class Solutions(
    @SerializedName("value") var value: String?,
    @SerializedName("tips") val tips: TipsAndTricksData?
) {
    val selectedLangValue: String?
        get() = value

    val selectedLangTips: TipsAndTricksData?
        get() = tips
}
