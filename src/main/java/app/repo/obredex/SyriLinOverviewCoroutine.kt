/*
 * Builds the goal overview by starting repository calls in the caller's coroutine scope. Page,
 * faculty, subscription and promotion-state requests start together, and the promotion state is
 * cached before recommended subscriptions are fetched. Coupon and purchase state then come from
 * CouponCache and PurchaseStateCache or from a fresh fetch. Together with the first recommended
 * subscription, they decide whether a coupon model is built and whether the sale banner is
 * requested. All results go to repo.buildOverview.
 */
package app.repo.obredex

import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.goalstate.PurchaseStateCache
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SyriLinOverviewCoroutine(
    private val goalId: String,
    private val repo: ObreDexLandingRepo,
    private val components: List<UIComponent>
) {
    /**
     * Each async is a child of the given scope, so these requests share its lifetime and
     * cancellation.
     */
    suspend operator fun invoke(scope: CoroutineScope): SyriLinOverviewResponse =
        with(scope) {
            val pageDeferred = async { repo.getGoalPage(goalId) }
            val facultyDeferred = async { repo.getFacultyDetails(goalId) }
            val subscriptionDeferred = async { repo.getGoalSubscriptions(goalId) }
            val promotionStateResponse = async { repo.getPromotionState(goalId) }

            // Only this request is awaited early, and the other three keep running; the cache is
            // written only for a successful response.
            val promotionResponse = promotionStateResponse.await()
            if (promotionResponse.success) {
                PromotionStateCache.cache(goalId, promotionResponse.data.promotionState)
            }

            // The recommended goal-subscriptions call starts only after the promotion state is handled
            val recommendedSubscriptionsDeferred = async { 
                repo.getRecommendedGoalSubscriptions(goalId) 
            }
            
            // This request is awaited as soon as it starts, so it runs in sequence.
            val subscriptionsResponse: GoalSubscriptionsResponse = recommendedSubscriptionsDeferred.await()
            
            // Coupon and purchase state come from the caches when both are present; otherwise they are fetched.
            val purchaseState: GoalPurchaseStateData?
            var coupon: Coupon? =
                if (CouponCache.getCouponForGoal(goalId) != null && PurchaseStateCache.getPurchaseState(goalId) != null) {
                    // No fresh fetch needed
                    purchaseState = PurchaseStateCache.getPurchaseState(goalId)
                    if (purchaseState == null) {
                        CouponCache.getCouponForGoal(goalId)
                    } else {
                        null
                    }
                } else {
                    // Fetch purchase state to check for coupon
                    val purchaseStateResponse = repo.getPurchaseStateRepo().getGoalPurchaseState(goalId)
                    val freshPurchaseState = purchaseStateResponse.data
                    var respCoupon = freshPurchaseState.coupon
                    val subscriptionOfPurchase = freshPurchaseState.subscription
                    // If the component is shown and a subscription is present, the purchase state
                    // is cached and the coupon is dropped, so later steps see purchaseState set
                    // and coupon null.
                    if (freshPurchaseState.showComponent == true && subscriptionOfPurchase != null && freshPurchaseState.showComponent == true) {
                        PurchaseStateCache.cache(freshPurchaseState)
                        respCoupon = null
                        purchaseState = freshPurchaseState
                    } else if (respCoupon != null) {
                        // Cache only if a coupon exists
                        CouponCache.cacheCoupon(respCoupon.goalId, respCoupon)
                        purchaseState = null
                    } else {
                        purchaseState = null
                    }
                    respCoupon
                }

            // Get subscription from recommended subscription call (first item from subscriptions list)
            val subscription: AlnoLia? = subscriptionsResponse.data.subscriptions.getOrNull(0)

            // For example, a purchase state with a non-empty subscription id suppresses the coupon
            // model even when a coupon exists; an empty or missing id falls through to the coupon
            // check.
            val couponModel = if (purchaseState?.subscription?.id?.isNotEmpty() == true) {
                null
            } else {
                if (subscription != null && coupon != null) {
                    buildCouponModel(coupon, subscription)
                } else {
                    null
                }
            }

            // Launch sale banner call only when there is no purchase state, no coupon model and no coupon
            val saleBannerDeferred = if (purchaseState != null || couponModel != null || coupon != null) {
                null
            } else {
                repo.safeAsync { repo.getOverviewSaleBanner(goalId) }
            }
            val similarGoalsDeferred =
                repo.safeAsync { repo.getOverviewSimilarGoals() }

            // Await independent tasks
            val pageResp = pageDeferred.await()
            val facultyResp = facultyDeferred.await()
            val subscriptionResp = subscriptionDeferred.await()

            // Banner result (may return null if not needed)
            val banner = saleBannerDeferred?.await()
            val similar = similarGoalsDeferred.await()

            // At most one of couponModel, purchaseState and banner is non-null, because a purchase
            // state always clears the coupon and the banner runs only when all three are absent.
            repo.buildOverview(
                pageResp,
                facultyResp,
                subscriptionResp,
                components,
                banner,
                couponModel, // overview coupon
                purchaseState, // purchase state
                similar
            )
        }

    /**
     * Takes display fields from the "coupons" item of the promotion-state cache, which invoke
     * refreshes for successful responses before this runs; a missing item leaves colour, image and
     * title null.
     */
    private fun buildCouponModel(
        coupon: Coupon, subscription: AlnoLia
    ): ObreDexDiscountOfferCouponModel {
        val couponsItem = PromotionStateCache.findComponentItem("coupons")

        val backgroundColor = couponsItem?.bgColors?.firstOrNull()
        val image = couponsItem?.image
        val title = couponsItem?.title
        // An absent or empty uiType falls back to "daily", so "" becomes "daily".
        val cta = couponsItem?.uiType?.takeIf { it.isNotEmpty() } ?: "daily"

        return ObreDexDiscountOfferCouponModel(
            coupon = coupon, recommendedGoalSubs = subscription, uiType = cta,
            bottomBgColor = backgroundColor, promotionalBgImage = image, title = title
        )
    }
}
