package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import json.JsonKey

/**
 * questions is typed List<Any?>, so its elements carry no structure here; typed question data
 * lives in langFilteredQuestions. qCount, time and maxAttemptableCount are nullable Ints, so an
 * absent key reads as null rather than zero, and SSNo keeps its wire spelling.
 */
@Keep
data class LangFilteredSection(
    @JsonKey("instructions")
    val instructions: List<String>?,
    @JsonKey("isQualifyingSection")
    val isQualifyingSection: Boolean?,
    @JsonKey("langFilteredQuestions")
    val langFilteredQuestions: List<LangFilteredQuestion>?,
    @JsonKey("qCount")
    val qCount: Int?,
    @JsonKey("questions")
    val questions: List<Any?>?,
    @JsonKey("time")
    val time: Int?,
    @JsonKey("title")
    val title: String?,
    @JsonKey("containsCompSize")
    val containsCompSize: Boolean?,
    @JsonKey("compDetails")
    val compDetails: List<CompDetail>?,
    @JsonKey("asmInformationOrdering")
    val asmInformationOrdering: Boolean?,
    @JsonKey("SSNo")
    val SSNo: Int?,
    @JsonKey("hasOptionalQuestions")
    val hasOptionalQuestions: Boolean?,
    @JsonKey("maxAttemptableCount")
    val maxAttemptableCount: Int?
)
