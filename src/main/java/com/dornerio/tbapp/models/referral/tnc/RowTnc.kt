package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One line of the referral terms: the section (type) it belongs to, whether it is a main line
 * (rowType "1") or a sub-line, and its text.
 */
@Keep
data class RowTnc(
    @SerializedName("type")
    val type: String,
    @SerializedName("rowType")
    val rowType: String,
    @SerializedName("value")
    val value: String
)
