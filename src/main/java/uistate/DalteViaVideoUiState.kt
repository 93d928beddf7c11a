/*
 * Holds the whole state of one screen as a single value. Every field defaults to null, false or an
 * empty value, so a state built with no arguments carries no data. showLoading is nullable while
 * showFeedbackComponent is not, so code reading showLoading must handle null as well as false.
 */
package uistate

import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import entity.EntityInfo
import mitaro.CheapestSubscriptionData
import mitaro.CoachingInfo
import mitaro.CourseItem
import mitaro.PurchaseState
import mitaro.SuperPitchModel
import faculty.CourseInfo2

data class DalteViaVideoUiState(
    val error: String? = null,
    val showLoading: Boolean? = false,
    val componentList: List<Any>? = null,
    val purchaseState: PurchaseState? = null,
    val alnoLia: CheapestSubscriptionData? = null,
    val goalMeta: CoachingInfo? = null,
    val educatorProfile: CourseInfo2? = null,
    val entityInfo: EntityInfo? = null,
    val dalteViaPitch: SuperPitchModel? = null,
    val curriculumPdf: String? = null,
    val courses: List<CourseItem>? = null,
    val showFeedbackComponent: Boolean = false,
    val coupon: ObreDexDiscountOfferCouponModel? = null
)
