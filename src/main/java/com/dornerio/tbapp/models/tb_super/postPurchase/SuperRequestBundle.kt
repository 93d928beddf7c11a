package com.dornerio.tbapp.models.tb_super.postPurchase

/**
 * Empty strings are the defaults; skill courses are excluded unless enabled.
 * needReferralDetails is kept with the bundle; no request sends it.
 */
data class SuperRequestBundle(
    var goalId: String = "",
    var groupId: String = "",
    var subjectId: String = "",
    var toastSortBy: String = "",
    var includeSkillCourse: Boolean = false,
    var needReferralDetails: Boolean = false
)
