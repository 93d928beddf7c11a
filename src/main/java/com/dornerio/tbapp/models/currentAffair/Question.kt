package com.dornerio.tbapp.models.currentAffair

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A current affairs quiz question with its English (en) and Hindi (hn) copies. servesOn is the
 * date the question is served on.
 */
@Keep
data class Question(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("en")
    val en: QuestionContent,
    @SerializedName("hn")
    val hn: QuestionContent,
    @SerializedName("servesOn")
    val servesOn: String
) {
    /**
     * The option texts of the given language's copy ("hn" for Hindi, any other for English), as a
     * JSON array of strings.
     */
    fun getOptionsString(language: String): String {
        val content = if (language == "hn") hn else en
        return Gson().toJson(content.options?.map { it.value } ?: emptyList<String>())
    }

    /** One language's copy: the text, options, correct option (co) and solution. */
    @Keep
    data class QuestionContent(
        @SerializedName("value")
        val value: String,
        @SerializedName("options")
        val options: List<Option>?,
        @SerializedName("co")
        val co: String,
        @SerializedName("sol")
        val sol: List<Solution>?
    )

    @Keep
    data class Option(
        @SerializedName("prompt")
        val prompt: String?,
        @SerializedName("value")
        val value: String
    )

    @Keep
    data class Solution(
        @SerializedName("value")
        val value: String
    )
}
