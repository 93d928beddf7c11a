/*
 * Loads dynamic coupons for one course through the feature helper, and lets any exception reach
 * the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse

private class SellingCouponsFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String
) {
    suspend fun fetch(): DynamicCouponResponse? = repository.featureHelper.getCoupons(courseId)
}
