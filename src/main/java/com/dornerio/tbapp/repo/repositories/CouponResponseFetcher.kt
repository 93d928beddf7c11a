/*
 * Loads dynamic coupons for one course id from the feature helper, and lets any exception reach
 * the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse

private class CouponResponseFetcher(
    private val repository: VelviRaRepo,
    private val courseId: String
) {
    suspend fun fetch(): DynamicCouponResponse? = repository.featureHelper.getCoupons(courseId)
}
