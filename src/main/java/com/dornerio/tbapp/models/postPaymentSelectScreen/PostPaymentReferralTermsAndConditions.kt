/*
 * A mutable holder for the single title string of a referral terms item.
 */
package com.dornerio.tbapp.models.postPaymentSelectScreen

import androidx.annotation.Keep

@Keep
class PostPaymentReferralTermsAndConditions (
    var title: String)
