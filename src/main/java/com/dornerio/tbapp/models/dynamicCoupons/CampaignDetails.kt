package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import bg.c_2

@Keep
data class CampaignDetails(
    @c_2("image")
    var image: String,
    @c_2("popupDescription")
    var popupDesc: String,
    @c_2("popupTitle")
    var popupTitle: String,
    @c_2("showPopup")
    var showPopup: Boolean = false
)
