/*
 * Gson model of one test section: flags, mark bounds, question count, time and title, each null
 * when its key is absent.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the Any? instructions field with generic maps, lists, strings or doubles, so readers
 * must check its shape first.
 */
@Keep
data class Section(
    @SerializedName("instructions")
    val instructions: Any?,
    @SerializedName("isMAMCQOnly")
    val isMAMCQOnly: Boolean?,
    @SerializedName("isQualifyingSection")
    val isQualifyingSection: Boolean?,
    @SerializedName("maxM")
    val maxM: Int?,
    @SerializedName("minM")
    val minM: Int?,
    @SerializedName("qCount")
    val qCount: Int?,
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("time")
    val time: Int?,
    @SerializedName("title")
    val title: String?
)
