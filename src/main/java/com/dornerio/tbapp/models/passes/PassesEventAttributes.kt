package com.dornerio.tbapp.models.passes

/**
 * What a pass analytics event reports: the product category, where it was shown and the tap text,
 * whether an offer was running, and whether the student holds an active or an expired pass.
 */
class PassesEventAttributes {
    var productCategory: String = ""
    var module: String = ""
    var clickText: String = ""
    var isOnOffer: Boolean = false
    var hasActiveValneTro: Boolean = false
    var hasExpiredValneTro: Boolean = false

    companion object {
        val GLOBAL_PASS = "Global Pass"
    }
}
