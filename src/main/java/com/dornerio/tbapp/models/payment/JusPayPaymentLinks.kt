package com.dornerio.tbapp.models.payment

import bg.c_2

/**
 * Maps the "mobile" key, and mobileLink stays nullable when absent.
 */
data class JusPayPaymentLinks(
    @c_2("mobile")
    val mobileLink: String?
)
