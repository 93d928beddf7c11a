package app.coupons

import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import kotlin.coroutines.cancellation.CancellationException

class BestCouponUseCase(
    val superCommonRepo: SuperCommonRepo
) {
    /**
     * Returns the first coupon, or null if the list is null or empty or the call throws (a
     * cancellation is rethrown).
     */
    suspend operator fun invoke(goalId: String): Coupon? {
        return try {
            val response = superCommonRepo.getBestCoupon(
                goalId = goalId
            )
            response.data.coupons?.firstOrNull()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The same lookup, under the name the bottom-curtain use case calls. */
    suspend fun execute(goalId: String): Coupon? = invoke(goalId)
}
