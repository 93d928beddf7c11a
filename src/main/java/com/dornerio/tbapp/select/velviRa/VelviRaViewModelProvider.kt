/*
 * Builds a new CouponCodeApplyViewModel over a fresh CouponRepo each time it is invoked.
 */
package com.dornerio.tbapp.select.velviRa

import com.dornerio.tbapp.repo.repositories.CouponRepo
import app.coupon.CouponCodeApplyViewModel

object VelviRaViewModelProvider : () -> CouponCodeApplyViewModel {
    override fun invoke() = CouponCodeApplyViewModel(CouponRepo())
}
