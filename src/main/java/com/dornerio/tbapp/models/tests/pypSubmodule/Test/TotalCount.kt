/*
 * A count object that pairs a relation string with the numeric value, rather than a plain number.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalCount(
    @SerializedName("relation")
    val relation: String?,
    @SerializedName("value")
    val value: Int?
)
