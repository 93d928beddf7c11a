/*
 * Gson model for an overall entry; cutOffs and title are untyped Any?, so callers must check their
 * types.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverAll(
    @SerializedName("cutOffs")
    val cutOffs: Any?,
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("title")
    val title: Any?
)
