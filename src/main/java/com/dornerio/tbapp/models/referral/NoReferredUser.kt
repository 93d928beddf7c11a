package com.dornerio.tbapp.models.referral

/** Shown instead of the list while nobody has been referred: the code, the cashback and its art. */
class NoReferredUser {
    var referralCode: String = ""
    var cashbackAmount: String = ""
    var cashbackImage: String? = null
    var referrerCashbackImage: String? = null
    var refereeCashbackImage: String? = null
}
