package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The subjects a goal's educators teach, as the educators page lists them for its tabs. */
@Keep
data class GoalSubjectData(
    @SerializedName("subjects")
    val subjects: List<Subject>? = null
) {
    @Keep
    data class Subject(
        @SerializedName("subjectId")
        val subjectId: String? = null,
        @SerializedName("name")
        val name: String? = null
    )
}
