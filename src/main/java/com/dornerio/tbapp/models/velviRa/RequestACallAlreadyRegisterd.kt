package com.dornerio.tbapp.models.velviRa

/** The row saying a call-back was already requested for this mobile number. */
data class RequestACallAlreadyRegisterd(
    val mobileNo: String
)
