package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class LangFilteredQuestion(
    @JsonKey("_id")
    val id: String?,
    @JsonKey("isFixedComp")
    val isFixedComp: Boolean?,
    @JsonKey("isNum")
    val isNum: Boolean?,
    @JsonKey("isPartialMarking")
    val isPartialMarking: Boolean?,
    @JsonKey("lang")
    val lang: String?,
    @JsonKey("negMarks")
    val negMarks: Float?,
    @JsonKey("partialMarks")
    val partialMarks: PartialMarks?,
    @JsonKey("posMarks")
    val posMarks: Float?,
    @JsonKey("ques")
    val ques: Ques?,
    @JsonKey("singlePageComp")
    val singlePageComp: Boolean?,
    @JsonKey("type")
    val type: String?,
    @JsonKey("subjectLang")
    val subjectLang: String?
)
