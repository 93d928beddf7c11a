package com.dornerio.tbapp.models.referral

/** A course the student was referred to, with the discount (percentage) it brings. */
data class ReferredUser(
    val courseId: String,
    val percentage: String
)
