/*
 * Gson model pairing a minimum completion count with test details; both may be null.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CertiTests (
    @SerializedName("minComplete")
    val minComplete: Int?,
    @SerializedName("testsInfo")
    val testsInfo: List<TestsInfo>?
)
