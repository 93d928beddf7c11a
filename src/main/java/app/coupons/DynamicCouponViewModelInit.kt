/*
 * Builds a new DynamicCouponViewModel, backed by a new DynamicCouponRepository, on every
 * invocation.
 */
package app.coupons

import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository

object DynamicCouponViewModelInit : () -> DynamicCouponViewModel {
    override fun invoke(): DynamicCouponViewModel {
        return DynamicCouponViewModel(DynamicCouponRepository())
    }
}
