/*
 * Pairs an Int title, default 0, with expiry data that stays null until set.
 */
package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

@Keep
data class SubscriptionExpiredUIModel(
    var title: Int = 0,
    var goalSubExpiryDataModel: GoalSubExpiryDataModel? = null
)
