package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** How many times the coupon pop-up was shown for a goal (kept in the preferences). */
@Keep
data class SharedPrefSuperCouponPopupShownData(
    val goalId: String,
    var popupShownCount: Int
)
