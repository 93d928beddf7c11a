package app.course.helpers

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import kotlin.math.floor
import kotlin.math.round

/** Pricing math and coupon-timer helpers for goal subscriptions. */
class SubscriptionPricing private constructor() {

    /** (price per unit, "month"/"day" unit); per day when the validity is under a month. */
    fun priceAndUnit(alnoLia: AlnoLia): Pair<Int, String> {
        // Whole months are days / 30 rounded down, so 45 days gives 1 month and 29 days gives 0,
        // which switches to the per-day price.
        val months = floor(DateFormatting.millisToDays(alnoLia.validity) / 30.0)
        return if (months <= 0) {
            val days = DateFormatting.millisToDays(alnoLia.validity)
            // Per-day price is truncated by the integer division; e.g. cost 100 over 7 days gives
            // 14. A zero-day validity makes days zero here.
            Pair(alnoLia.cost / days, "day")
        } else {
            // Monthly price is rounded to nearest; e.g. cost 1000 over 90 days is 3 months, giving
            // 333.
            Pair(round(alnoLia.cost / months).toInt(), "month")
        }
    }

    /**
     * Uses the same 30-day month rule as priceAndUnit, so the label and the price unit always
     * agree.
     */
    fun validityLabel(alnoLia: AlnoLia): String {
        val months = floor(DateFormatting.millisToDays(alnoLia.validity) / 30.0)
        return if (months <= 0) {
            "${DateFormatting.millisToDays(alnoLia.validity)} Days"
        } else {
            "${months.toInt()} Months"
        }
    }

    /**
     * Remaining offer-timer millis: the configured minutes when non-zero,
     * otherwise the time until the coupon expires (-1 when no coupon).
     */
    fun remainingCouponMillis(coupon: Coupon?): Long {
        val serverConfig = RemoteConfigManager.getInstance().superCouponTimerTime
        return when {
            // A non-zero configured value is taken as minutes and converted to millis, e.g. 15
            // gives 900000; the coupon is ignored in that case.
            serverConfig == null || serverConfig != 0L -> serverConfig!! * 60 * 1000
            coupon == null -> -1
            else -> {
                val couponExpiryDate = AppUtils.parseServerTime(coupon.expiresOn)
                // Negative once the coupon has already expired.
                couponExpiryDate.time - System.currentTimeMillis()
            }
        }
    }

    /** (quantity, "month(s)"/"day") for the subscription's validity. */
    fun billingPeriodPricing(alnoLia: AlnoLia): Pair<Int, String> {
        val months = floor(DateFormatting.millisToDays(alnoLia.validity) / 30.0)
        return if (months <= 0) {
            Pair(DateFormatting.millisToDays(alnoLia.validity), "day")
        } else {
            // Plural suffix only when more than one month, so 1 gives "month" and 2 gives
            // "months".
            Pair(months.toInt(), "month${if (months > 1) "s" else ""}")
        }
    }

    companion object {
        val instance = SubscriptionPricing()

        /** [priceAndUnit] of the shared instance. */
        fun priceAndUnit(alnoLia: AlnoLia): Pair<Int, String> = instance.priceAndUnit(alnoLia)

        /** [billingPeriodPricing] of the shared instance. */
        fun billingPeriodPricing(alnoLia: AlnoLia): Pair<Int, String> = instance.billingPeriodPricing(alnoLia)

        /** The subscription's period, as the urgency strip's headline says it ("Get 12 months @ Just"). */
        fun getDurationInfo(alnoLia: AlnoLia): Pair<Int, String> = instance.billingPeriodPricing(alnoLia)

        /** The coupon offer's remaining millis ([remainingCouponMillis]), for the strip's timer. */
        fun getCouponExpiry(coupon: Coupon?): Long = instance.remainingCouponMillis(coupon)

        /** The same remaining millis, under the name the goal page's strip reads them by. */
        fun getPromotionState(coupon: Coupon?): Long = instance.remainingCouponMillis(coupon)

        /** [remainingCouponMillis] of the shared instance. */
        fun remainingCouponMillis(coupon: Coupon?): Long = instance.remainingCouponMillis(coupon)

        /** The coupon offer's remaining millis, under the name the educator page reads them by. */
        fun priceAndUnit(coupon: Coupon?): Long = instance.remainingCouponMillis(coupon)
    }
}
