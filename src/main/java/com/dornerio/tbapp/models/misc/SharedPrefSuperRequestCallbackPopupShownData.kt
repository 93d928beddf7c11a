package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** How many times the call-back pop-up was shown for a goal (kept in the preferences). */
@Keep
data class SharedPrefSuperRequestCallbackPopupShownData(
    val goalId: String,
    var popupShownCount: Int
)
