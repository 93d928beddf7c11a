package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with the faculty activities the student viewed recently. */
@Keep
data class RecentlyViewedFacultiesResponseData(
    @SerializedName("success")
    val success: Boolean? = null
)
