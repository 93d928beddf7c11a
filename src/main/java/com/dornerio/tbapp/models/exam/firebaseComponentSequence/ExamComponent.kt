/*
 * Pairs a type string with its list of Components, mapped from JSON keys "type" and "components".
 */
package com.dornerio.tbapp.models.exam.firebaseComponentSequence

import com.google.gson.annotations.SerializedName

data class ExamComponent(
    @SerializedName("type")
    val type: String,
    @SerializedName("components")
    val components: List<Components>
)
