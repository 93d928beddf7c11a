/*
 * Declares a use case built from a DynamicCouponRepository, with no body of its own.
 */
package app.course.detail

import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository

class DynamicCouponUseCase(
    dynamicCouponRepository: DynamicCouponRepository
)
