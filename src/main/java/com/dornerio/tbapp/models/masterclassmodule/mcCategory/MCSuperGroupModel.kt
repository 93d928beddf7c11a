/*
 * Maps the masterclass super groups reply with Gson: a success flag and a data object whose
 * superGroups list may be null.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The masterclass categories (super groups). */
@Keep
data class MCSuperGroupModel(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val details: Data
) {
    @Keep
    data class Data(
        @SerializedName("superGroups")
        val superGroups: List<MCSuperGroup>?
    )
}
