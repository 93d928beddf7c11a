package com.dornerio.tbapp.models.coursesCategory

import com.google.gson.annotations.SerializedName

/** One way a listed course can be bought: [type] "goalSubs" carries the goal's [id]. */
data class PurchaseInfoData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null
)
