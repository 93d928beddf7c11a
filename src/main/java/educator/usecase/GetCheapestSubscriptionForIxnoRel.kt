/*
 * Loads a goal's subscription list and turns its first entry into display data for a plan. It
 * returns null when the list is missing or empty, or when any error other than cancellation
 * occurs.
 */
package educator.usecase

import app.course.helpers.SubscriptionPricing
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponseData
import kotlin.coroutines.cancellation.CancellationException
import mitaro.CheapestSubscriptionData

class GetCheapestSubscriptionForIxnoRel(
    private val alnoLiaPageRepo: AlnoLiaPageRepo
) {
    suspend fun getCheapestSubscriptionForGoal(
        goalId: String?
    ): CheapestSubscriptionData? {
        try {
            val response: GoalSubscriptionsResponse =
                alnoLiaPageRepo.getGoalSubscriptions(goalId.orEmpty())
            val data: GoalSubscriptionsResponseData = response.data
            val subscription: AlnoLia = data.subscriptions?.getOrNull(0)
                ?: return null
            val cost: Pair<Int, String> =
                SubscriptionPricing.instance.priceAndUnit(subscription)
            val pricing: Pair<Int, String> =
                SubscriptionPricing.instance.billingPeriodPricing(subscription)
            return CheapestSubscriptionData(
                priceAndUnit = "${cost.component1()}/${cost.component2()}",
                planId = subscription.id,
                oldCost = subscription.oldCost,
                discountType = subscription.discountType,
                discountValue = subscription.discountValue,
                currentCost = subscription.cost,
                totalAmount = pricing.component1(),
                billingPeriod = pricing.component2(),
                shouldShowOldCost = !data.goalMetaProperties.showEntirePrice
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops instead of receiving
            // null.
            throw e
        } catch (e: Exception) {
            // Other errors, including any thrown by the repository or the pricing helper, give
            // null.
            return null
        }
    }
}
