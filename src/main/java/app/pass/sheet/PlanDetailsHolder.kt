/*
 * Bundles nullable plan details data, a hasPass flag and a nullable best coupon into one immutable
 * value.
 */
package app.pass.sheet

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData

data class PlanDetailsHolder(
    val superAndPassPlanResponse: SuperAndTbPassPlanDetailsData?,
    val hasPass : Boolean,
    val hasBestCoupon : Coupon?
)
