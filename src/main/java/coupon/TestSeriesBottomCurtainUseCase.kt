/*
 * Builds the bottom curtain UI state for a coupon code by combining the best coupon with the goal
 * promotion settings; both lookups run on every call, even when the coupon lookup returns null.
 */
package coupon

import app.coupons.BestCouponUseCase
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems

class TestSeriesBottomCurtainUseCase(
    val bestCouponUseCase: BestCouponUseCase,
    val superCommonRepo: SuperCommonRepo,
) {
   suspend fun execute(couponCode: String): TestSeriesBottomCurtainUiState? {
       val dynamicCoupon: Coupon? = bestCouponUseCase.execute(couponCode)
       val goalSettings = superCommonRepo.getGoalPromotionState(couponCode)
       // Takes the first visible component whose type matches case-insensitively, or null if the
       // list is null or nothing matches.
       val bottomCurtain: ComponentStateItems? = goalSettings
           .data
           .promotionState
           .componentState
           ?.find { it.type.equals("passUserBottomCurtain", ignoreCase = true) && it.isVisible }
       // Returns null unless both a coupon and a curtain component were found.
       return dynamicCoupon?.let { coupon ->
           val componentState = bottomCurtain
               ?.let {
                   TestSeriesBottomCurtainUiState(
                       coupon = coupon,
                       promoItem = it,
                   )
               }
           componentState
       }
   }
}
