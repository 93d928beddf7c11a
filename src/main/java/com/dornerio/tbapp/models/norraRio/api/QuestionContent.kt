package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The body of a saved question, in one language: the question HTML (value), the comprehension
 * passage (comp), the options, the correct option (co) or options (mco), the numerical answer
 * range and the solutions.
 */
@Keep
@Parcelize
data class QuestionContent(
    @SerializedName("value")
    val value: String?,
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("options")
    val options: List<Option>?,
    @SerializedName("co")
    val co: String?,
    @SerializedName("mco")
    val mco: ArrayList<String>?,
    @SerializedName("range")
    val range: Range?,
    @SerializedName("sol")
    val sol: List<Solution>?
) : Parcelable {
    /** The accepted answers of a numerical question, from start to end. */
    @Keep
    @Parcelize
    data class Range(
        @SerializedName("start")
        val start: String?,
        @SerializedName("end")
        val end: String?
    ) : Parcelable

    /** A solution, as HTML. */
    @Keep
    @Parcelize
    data class Solution(
        @SerializedName("value")
        val value: String?
    ) : Parcelable
}
