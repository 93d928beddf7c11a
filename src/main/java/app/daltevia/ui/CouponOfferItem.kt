/*
 * Lazy-list item that renders one discount offer coupon card from the stored user name, the
 * current countdown value and the coupon model. A claim tap goes through CouponClickAction, which
 * forwards the goal id, coaching name and code to onCouponClick.
 */
package app.daltevia.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.obredex.coupon.ObreDexDiscountOfferCoupon
import app.goalstate.AppPreferences
import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import kotlin.Function3

class CouponOfferItem(
    private val model: ObreDexDiscountOfferCouponModel,
    private val timerMillis: MutableState<Long>,
    private val onCouponClick: (String, String, String) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, Composer: Composer, changeDetected: Int) {
        // timerMillis.value is read inside the content, so this card recomposes whenever the timer
        // state changes. The user name is fetched from AppPreferences on each composition.
        val content: @Composable () -> Unit = {
            ObreDexDiscountOfferCoupon(
                userName = AppPreferences.getName(),
                timerMillis = timerMillis.value,
                obreDexDiscountOfferCouponModel = model,
                onClaimClick = CouponClickAction(
                    onCouponClick, model
                )
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(Composer, changeDetected)
    }
}
