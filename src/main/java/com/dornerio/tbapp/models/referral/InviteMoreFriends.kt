package com.dornerio.tbapp.models.referral

/** The last row of the referral list: the student's referral code and the cashback per friend. */
class InviteMoreFriends {
    var referralCode: String = ""
    var cashbackAmount: Int = 0
}
