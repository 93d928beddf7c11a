package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import bg.c_2

/**
 * The solution of a question in the language the solutions were asked for, with its optional
 * tips video.
 */
@Keep
data class Solutions(
    @c_2("value") var value: String?,
    @c_2("tips") val tips: TipsAndTricksData?
) {
    val selectedLangValue: String?
        get() = value

    val selectedLangTips: TipsAndTricksData?
        get() = tips
}
