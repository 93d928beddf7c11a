/*
 * Gson model of a subsection with its SSSNo number and title, both nullable.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subsection(
    @SerializedName("SSSNo")
    val sSSNo: Int?,
    @SerializedName("title")
    val title: String?
)
