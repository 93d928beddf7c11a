/*
 * Maps a course response, a pass and a goal-page item into one ToPurchaseModel. Each extension
 * fills the shared price, offer, coupon, title and id fields and sets a fixed productCategory
 * string. Each source also fills its own extras: instalments and EMIs for courses, discount type
 * and value for passes, and a PurchaseGoalBundle for goal items. The functions keep no state.
 */
package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * cost and oldCost are asserted non-null, so a course without them throws NullPointerException.
 * costWithoutCoupon falls back from priceWithoutCoupon to product cost, then to 0; for example,
 * null and 499 give 499.
 */
fun CourseResponse.toPurchaseModel(): ToPurchaseModel {
    return ToPurchaseModel(
        couponCode = this.couponCode,
        curTime = this.curTime,
        productId = this.itemId.orEmpty(),
        productType = this.itemType.orEmpty(),
        cost = this.data.product.cost!!,
        oldCost = this.data.product.oldCost!!,
        offerEndTime = this.data.offers?.offerEndTime,
        offerStartTime = this.data.offers?.offerStartTime,
        offerId = this.data.offers?._id,
        costWithoutCoupon = this.priceWithoutCoupon ?: this.data.product.cost ?: 0,
        instalmentDetails = this.instalmentDetails,
        emis = this.data.product.emis,
        emisWithoutCoupon = if (this.emisWithoutCoupon.isNullOrEmpty()) {
            // A null or empty emisWithoutCoupon falls back to the product's EMIs.
            this.data.product.emis
        } else {
            this.emisWithoutCoupon
        },
        title = this.data.product.titles.orEmpty(),
        productCategory = 
        "selectCourse",
        isSkillCourse = this.data.product?.servesFrom?.firstOrNull() == "skill"
    )
}

/**
 * curTime stays null, and a missing costBeforeDiscount or discountValue throws when it is asserted
 * non-null.
 */
fun TBPass.toPurchaseModel(): ToPurchaseModel {
    return ToPurchaseModel(
        couponCode = this.couponCode,
        curTime = null,
        productId = this._id,
        productType = this.itemType,
        costWithoutCoupon = this.costBeforeDiscount!!,
        oldCost = this.oldCost,
        offerEndTime = this.offers?.offerEndTime,
        offerStartTime = this.offers?.offerStartTime,
        offerId = this.offers?.id,
        cost = this.cost,
        dynamicCouponBundle = this.dynamicCouponBundle,
        productCategory = "globalPass",
        title = this.title,
        discountType = this.discountType,
        discountValue = this.discountValue!!
    )
}

/**
 * The title joins goalTitle and title with " - ", so "Maths" and "Plan A" give "Maths - Plan A".
 * costWithoutCoupon falls back to cost when priceWithoutCoupon is null, and validity is turned
 * into a string for the bundle's duration.
 */
fun AlnoLia.toPurchaseModel() : ToPurchaseModel {
    return ToPurchaseModel(
        cost = this.cost,
        oldCost = this.oldCost,
        offerId = this.offers?.id,
        curTime = null,
        couponCode = this.coupon,
        title = goalTitle + " - " + this.title,
        productId = this.id,
        productType = "ZaltetiaCourse",
        costWithoutCoupon = this.priceWithoutCoupon?: this.cost,
        offerStartTime = this.offers?.offerStartTime,
        offerEndTime = this.offers?.offerEndTime,
        productCategory = "ZaltetiaCourse",
        dynamicCouponBundle = this.dynamicCouponBundle,
        goalBundle = PurchaseGoalBundle(
            goalId = this.goalId,
            goalName = this.goalTitle,
            duration = this.validity.toString()
        )
    )
}
