package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

/**
 * The dashboard card of a subscription about to expire (in a day or in a few days); like
 * SubscriptionExpiredUIModel it carries the goal's expiry data.
 */
@Keep
data class AboutToExpireUIModel(
    var title: Int = 0,
    var goalSubExpiryDataModel: GoalSubExpiryDataModel? = null
)
