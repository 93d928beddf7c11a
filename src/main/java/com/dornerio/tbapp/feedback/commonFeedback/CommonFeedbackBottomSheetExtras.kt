package com.dornerio.tbapp.feedback.commonFeedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the rating sheet with a star rating already chosen, for the item in commonFeedbackExtras. */
@Parcelize
data class CommonFeedbackBottomSheetExtras(
    var rating: Int = 0,
    var commonFeedbackExtras: CommonFeedbackExtras? = null
) : Parcelable
