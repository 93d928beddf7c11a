/*
 * Carries the curtain's coupon and promo item, or the exception that stopped loading.
 */
package coupon

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems

data class TestSeriesBottomCurtainUiState(
    val coupon: Coupon? = null,
    val promoItem: ComponentStateItems? = null,
    val error: Exception? = null
)
