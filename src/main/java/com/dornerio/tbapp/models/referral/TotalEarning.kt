package com.dornerio.tbapp.models.referral

/** The row at the top of the referral list: what the student has earned so far. */
class TotalEarning {
    var earning: String = ""
}
