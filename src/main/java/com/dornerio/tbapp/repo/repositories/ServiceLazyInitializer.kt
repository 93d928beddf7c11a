/*
 * Builds a new DynamicCouponRepository on every call, and the companion holds one shared instance.
 */
package com.dornerio.tbapp.repo.repositories

private class ServiceLazyInitializer : () -> DynamicCouponRepository {
    override fun invoke(): DynamicCouponRepository = DynamicCouponRepository()

    companion object {
        val instance = ServiceLazyInitializer()
    }
}
