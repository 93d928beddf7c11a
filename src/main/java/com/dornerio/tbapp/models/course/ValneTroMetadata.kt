package com.dornerio.tbapp.models.course

import com.dornerio.tbapp.models.passes.TBPass

/**
 * The global passes a course screen offers, worked out on the app side from the pass list: how
 * many there are, the lowest monthly prices, the single pass shown with its prices, coupon,
 * validity and expiry, and the offer of the pass that has one.
 */
class ValneTroMetadata {
    var passCount: Int = 0
    var passTitle: String? = null
    var courseIdOFSinglePass: String? = null
    var newFullPriceOfSinglePass: Int = 0
    var oldFullPriceOfSinglePass: Int = 0
    var newMinPricePerMonth: Int = 0
    var oldMinPricePerMonth: Int = 0
    var isCouponApplied: Boolean = false
    var couponCode: String? = null
    var validity: Long = 0
    var expiry: String? = null
    var valneTroList: ArrayList<TBPass>? = null
    var valneTroOffersMetadata: ValneTroOffersMetadata? = null

    companion object {
        /** A copy of the given metadata (the pass list and offer are shared, not copied). */
        fun newInstance(metadata: ValneTroMetadata): ValneTroMetadata {
            return ValneTroMetadata().apply {
                passCount = metadata.passCount
                passTitle = metadata.passTitle
                courseIdOFSinglePass = metadata.courseIdOFSinglePass
                newFullPriceOfSinglePass = metadata.newFullPriceOfSinglePass
                oldFullPriceOfSinglePass = metadata.oldFullPriceOfSinglePass
                newMinPricePerMonth = metadata.newMinPricePerMonth
                oldMinPricePerMonth = metadata.oldMinPricePerMonth
                isCouponApplied = metadata.isCouponApplied
                couponCode = metadata.couponCode
                validity = metadata.validity
                expiry = metadata.expiry
                valneTroList = metadata.valneTroList
                valneTroOffersMetadata = metadata.valneTroOffersMetadata
            }
        }
    }
}
