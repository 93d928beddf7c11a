/*
 * Lazy-list item that lists subscription coupons. Applying one calls CouponCodeSubscribeAction
 * with its code, which opens AlnoLiaActivity for the page's goal with that coupon.
 */
package app.daltevia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.faq.CouponList
import coursepage.Coupon2
import coursepage.DalteViaPageUiModel
import kotlin.Function3

class SubscriptionCouponItem(
    private val coupons: List<Coupon2>,
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composable: Composer, changeDetected: Int) {
        // One action instance serves every coupon in the list. It reads goal meta at tap time, not
        // when the list composes.
        val content: @Composable () -> Unit = {
            CouponList(
                list = coupons,
                onApplyCouponClick = CouponCodeSubscribeAction(
                    uiModel = uiModel,
                    context = context
                )
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composable, changeDetected)
    }
}
