/*
 * Holds the popup content that Gson reads for a campaign. popupDesc is filled from the
 * popupDescription key.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignDetails(
    @SerializedName("image")
    var image: String,
    @SerializedName("popupDescription")
    var popupDesc: String,
    @SerializedName("popupTitle")
    var popupTitle: String,
    @SerializedName("showPopup")
    var showPopup: Boolean = false
)
