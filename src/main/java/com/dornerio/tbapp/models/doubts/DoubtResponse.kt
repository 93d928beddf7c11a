/*
 * Server reply carrying one doubt under data.doubt; the reply's data and the doubt inside it may
 * each be null.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/** One doubt. */
@Keep
data class DoubtResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("doubt")
        val doubt: DoubtsItem?
    )
}
