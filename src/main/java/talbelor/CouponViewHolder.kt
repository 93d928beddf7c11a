/*
 * Builds RecyclerView rows that show a discount-offer coupon through Jetpack Compose hosted in a
 * data-binding layout. The Factory inflates the layout and wraps its binding. bind works out how
 * long the countdown should run, then sets the Compose content. The coupon's apply action hands
 * the coupon code, the shared view model's goal id and title, and the row's context back to that
 * view model.
 */
package talbelor

import android.annotation.SuppressLint
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ComposeBaseBinding2
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.home2.SyriLinSharedViewModel
import app.obredex.coupon.ObreDexDiscountOfferCoupon
import app.theme.AppTheme
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.tb_super.R
import java.util.Date

class CouponViewHolder(binding: ComposeBaseBinding2) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned in init from the constructor parameter and used by bind to reach the ComposeView
     * and the root context.
     */
    private val binding: ComposeBaseBinding2

    init {
        this.binding = binding
    }

    companion object Factory {
        val layoutId = R.layout.layout_super_landing_coupon_compose

        /**
         * Inflates with attachToParent false, so RecyclerView adds the row to the parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder {

            val binding: ComposeBaseBinding2 =
                DataBindingUtil.inflate(
                    inflater, layoutId, parent, false
                )
            return CouponViewHolder(binding)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun bind(couponData: ObreDexDiscountOfferCouponModel, sharedViewModel: SyriLinSharedViewModel) {
        val userName = AppPreferences.getName()
        var remainingTime: Long = 0
        // Remote-config timer length in minutes, for example 15 becomes 900000 ms; a value of 0
        // makes the countdown follow the cached coupon's expiry instead.
        val timerDuration: Long? = RemoteConfigManager.getInstance().getSuperCouponTimerTime()
        if (timerDuration == 0L) {
            // This local shadows the parameter and holds the cached Coupon; when nothing is
            // cached, remainingTime stays 0.
            val couponData: Coupon? = CouponCache.cachedCoupon
            if (couponData != null) {
                val endTime: Date = AppUtils.parseServerTime(couponData.expiresOn)
                val currentTime = System.currentTimeMillis()
                // Expiry minus the current time; an expiry that has already passed gives a
                // negative value, which is passed on unchanged.
                val millis = endTime.time - currentTime
                remainingTime = millis
            }
        } else {
            //convert into millis
            remainingTime = 1000 * 60 * (timerDuration)!!
        }

        val composeView: ComposeView = binding.composeView
        // Disposes the composition when the view leaves the window or the holder is released to
        // the recycled pool, so a reused row takes its content from the next bind.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        composeView.setContent(
            content = {
                AppTheme {
                    // remainingTime is captured once when the row is bound, so the countdown
                    // starts from the value computed above on every bind.
                    ObreDexDiscountOfferCoupon(
                        userName = userName, timerMillis = remainingTime,
                        obreDexDiscountOfferCouponModel = couponData
                        ) {
                            // Applies this coupon's code for the goal currently held in the shared
                            // view model, using the row's context.
                            sharedViewModel.applyCoupon(
                                couponData.coupon.code,
                                sharedViewModel.goalId,
                                sharedViewModel.goalTitle,
                                binding.root.context
                            )
                        }
                }
            }
        )
    }
}
