/*
 * Models one section as Gson reads it, with a typed langFilteredQuestions list beside an untyped
 * questions list, plus counts, time and flags; missing keys leave properties null.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills questions, a List<Any?>, with generic values such as maps for JSON objects and Double
 * for numbers, so readers must cast each element.
 */
@Keep
data class LangFilteredSection(
    @SerializedName("instructions")
    val instructions: List<String>?,
    @SerializedName("isQualifyingSection")
    val isQualifyingSection: Boolean?,
    @SerializedName("langFilteredQuestions")
    val langFilteredQuestions: List<LangFilteredQuestion>?,
    @SerializedName("qCount")
    val qCount: Int?,
    @SerializedName("questions")
    val questions: List<Any?>?,
    @SerializedName("time")
    val time: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("containsCompSize")
    val containsCompSize: Boolean?,
    @SerializedName("compDetails")
    val compDetails: List<CompDetail>?,
    @SerializedName("asmInformationOrdering")
    val asmInformationOrdering: Boolean?,
    @SerializedName("SSNo")
    val SSNo: Int?,
    @SerializedName("hasOptionalQuestions")
    val hasOptionalQuestions: Boolean?,
    @SerializedName("maxAttemptableCount")
    val maxAttemptableCount: Int?
)
