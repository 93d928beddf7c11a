/*
 * Pairs styled Spanned description text with a ReferralCardResponse; as a plain class, instances
 * compare by reference, not by content.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import androidx.annotation.Keep
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

@Keep
class PostPaymentReferralPassTitle(
    var description: Spanned,
    var referralCardResponse: ReferralCardResponse
)
