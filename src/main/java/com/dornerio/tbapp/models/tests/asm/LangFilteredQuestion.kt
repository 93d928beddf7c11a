/*
 * Models one question as Gson reads it, pairing marking values and flags with its ques content; a
 * key missing from the JSON leaves its property null.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LangFilteredQuestion(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isFixedComp")
    val isFixedComp: Boolean?,
    @SerializedName("isNum")
    val isNum: Boolean?,
    @SerializedName("isPartialMarking")
    val isPartialMarking: Boolean?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("negMarks")
    val negMarks: Float?,
    @SerializedName("partialMarks")
    val partialMarks: PartialMarks?,
    @SerializedName("posMarks")
    val posMarks: Float?,
    @SerializedName("ques")
    val ques: Ques?,
    @SerializedName("singlePageComp")
    val singlePageComp: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("subjectLang")
    val subjectLang: String?
)
