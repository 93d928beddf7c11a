package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?
) {
    companion object {
        /**
         * The exam titles joined with commas, in list order; a null or empty list gives "".
         */
        fun getExamString(list: List<SpecificExam>?): String {
            if (list.isNullOrEmpty()) return ""
            return list.joinToString(",") { it.title.orEmpty() }
        }
    }
}
