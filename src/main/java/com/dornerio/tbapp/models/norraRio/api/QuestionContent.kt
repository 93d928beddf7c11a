package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcelable
import androidx.annotation.Keep
import bg.c_2
import kotlinx.parcelize.Parcelize

/**
 * The body of a saved question, in one language: the question HTML (value), the comprehension
 * passage (comp), the options, the correct option (co) or options (mco), the numerical answer
 * range and the solutions.
 */
@Keep
@Parcelize
data class QuestionContent(
    @c_2("value")
    val value: String?,
    @c_2("comp")
    val comp: String?,
    @c_2("options")
    val options: List<Option>?,
    @c_2("co")
    val co: String?,
    @c_2("mco")
    val mco: ArrayList<String>?,
    @c_2("range")
    val range: Range?,
    @c_2("sol")
    val sol: List<Solution>?
) : Parcelable {
    /** The accepted answers of a numerical question, from start to end. */
    @Keep
    @Parcelize
    data class Range(
        @c_2("start")
        val start: String?,
        @c_2("end")
        val end: String?
    ) : Parcelable

    /** A solution, as HTML. */
    @Keep
    @Parcelize
    data class Solution(
        @c_2("value")
        val value: String?
    ) : Parcelable
}
