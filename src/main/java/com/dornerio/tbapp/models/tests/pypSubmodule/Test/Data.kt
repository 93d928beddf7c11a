/*
 * The payload inside PYPTest, holding the results, extra details, a search id and a count object.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("results")
    val results: Results?,
    @SerializedName("extraDetails")
    val extraDetails: ExtraDetails?,
    @SerializedName("searchId")
    val searchId: String?,
    @SerializedName("totalCount")
    val totalCount: TotalCount?
)
