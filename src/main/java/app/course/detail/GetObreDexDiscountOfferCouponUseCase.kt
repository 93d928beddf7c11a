/*
 * Builds a discount-offer coupon model for a goal by combining the goal's subscriptions from the
 * page repository, the coupon cached for that goal in CouponCache and the "coupons" component from
 * PromotionStateCache. The result is null when the goal id is null, the fetch fails, no coupon is
 * cached or there are no subscriptions.
 */
package app.course.detail

import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the Super Discount Offer Coupon data by coordinating
 * [AlnoLiaPageRepo], [CouponCache], and [PromotionStateCache].
 *
 * Returns [ObreDexDiscountOfferCouponModel] built with the first subscription,
 * or null if any step fails / no coupon exists for the goal.
 */
class GetObreDexDiscountOfferCouponUseCase(
    val alnoLiaPageRepo: AlnoLiaPageRepo,
) {
    suspend operator fun invoke(
        productId: String?,
    ): ObreDexDiscountOfferCouponModel? {
        val subscriptionsModel = try {
            // A null productId returns null before the repository is called.
            alnoLiaPageRepo.getGoalSubscriptions(
                goalId = productId ?: return null
            )

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Fetch failures other than cancellation are printed and reported as null.
            e.printStackTrace()
            return null
        }

        return try {
            val couponData = subscriptionsModel.data.subscriptions
            // A cached coupon is required, so even a goal with subscriptions yields null when
            // CouponCache holds nothing for it.
            val couponCacheData = CouponCache.getCouponForGoal(goalId = productId ?: return null) ?: return null
            val couponComponent = PromotionStateCache.findComponentItem("coupons")
            // The first subscription becomes the recommended pass; an empty list yields null.
            val pass = couponData.firstOrNull() ?: return null

            // The styling comes from the cached "coupons" component when there is one; uiType
            // falls back to "daily" when the component is missing or its uiType is null or empty.
            ObreDexDiscountOfferCouponModel(
                coupon = couponCacheData,
                recommendedGoalSubs = pass,
                bottomBgColor = couponComponent?.bgColors?.firstOrNull(),
                promotionalBgImage = couponComponent?.image,
                uiType = couponComponent?.uiType?.takeIf { it.isNotEmpty() } ?: "daily",
                title = couponComponent?.title,
                description = couponComponent?.description,
            )

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }
}
