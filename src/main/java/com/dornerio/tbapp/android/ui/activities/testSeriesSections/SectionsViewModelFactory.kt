/*
 * Builds a new coupon view model on each call. It wires in a fresh coupon repository and a
 * best-coupon use case over a fresh common repository.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import app.coupons.BestCouponUseCase
import app.coupons.DynamicCouponViewModel
import app.repo.obredex.SuperCommonRepo

internal object SectionsViewModelFactory : Function0<DynamicCouponViewModel> {

    override fun invoke(): DynamicCouponViewModel = DynamicCouponViewModel(
        DynamicCouponRepository(),
        BestCouponUseCase(
            SuperCommonRepo()
        )
    )
}
