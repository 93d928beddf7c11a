package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A practice question in one language: its text, comprehension passage, options, the correct
 * option (co) or options (mco), the range of a numerical answer and the solution.
 */
@Keep
data class CytaNoQuestionContent(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("comp")
    var comp: String? = null,
    @SerializedName("options")
    var options: List<Option>? = null,
    @SerializedName("co")
    var co: String? = null,
    @SerializedName("mco")
    var mco: List<String>? = null,
    @SerializedName("range")
    var range: Range? = null,
    @SerializedName("sol")
    var sol: List<Solution>? = null
) {
    @Keep
    data class Option(
        @SerializedName("prompt")
        var prompt: String? = null,
        @SerializedName("value")
        var value: String? = null
    )

    @Keep
    data class Solution(
        @SerializedName("value")
        var value: String? = null
    )
}
