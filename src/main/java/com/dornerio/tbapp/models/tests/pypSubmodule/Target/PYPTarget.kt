/*
 * Gson builds the reply envelope, its data and its results from these nested classes. Every field
 * is nullable, so each level needs a check before targets can be read.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The targets page of a previous-year paper search.
 */
@Keep
data class PYPTarget(
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Data?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
) {
    /**
     * totalCount is Any?, so Gson picks its type from the JSON; a number arrives as a Double.
     */
    @Keep
    data class Data(
        @SerializedName("searchId") val searchId: String?,
        @SerializedName("results") val results: Results?,
        @SerializedName("totalCount") val totalCount: Any?
    )

    @Keep
    data class Results(
        @SerializedName("targets") val targets: List<Target>?
    )
}
