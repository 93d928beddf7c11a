/*
 * Bundles a CourseResponse, styled description text and a ReferralCardResponse into one item;
 * every field is a var, so a holder can replace any part after construction.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

@Keep
class PostPaymentReferralSelectTitle(
    var courseResponse: CourseResponse,
    var description: Spanned,
    var referralCardResponse: ReferralCardResponse
)
