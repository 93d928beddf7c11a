/*
 * Holds one immutable snapshot of the individual educator page, combining bio, reviews, courses,
 * lessons, similar educators, purchase state and coupon with a loading flag and an error message.
 */
package educator.ui

import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import app.educator.SimilarEducatorsResult
import mitaro.CheapestSubscriptionData
import mitaro.CoachingInfo
import mitaro.CoursesData
import mitaro.Educator
import mitaro.PurchaseState
import mitaro.SylaLiaData

/**
 * Every property defaults to null, or false for showLoading, so copy can fill in one section at a
 * time; unlike the profile state, uiComponents allows null elements.
 */
data class IndividualEducatorPageUiState(
    val facultyBio: Educator? = null,
    val reviews: SylaLiaData? = null,
    val educatorCourses: CoursesData? = null,
    val error: String? = null,
    val showLoading:Boolean? = false,
    val lessons:List<LessonModel>? = null,
    val alnoLia: CheapestSubscriptionData? = null,
    val goalMeta: CoachingInfo? = null,
    val similarEducator: SimilarEducatorsResult? = null,
    val uiComponents: List<Any?>? = null,
    val purchaseState: PurchaseState? = null,
    val coupon: ObreDexDiscountOfferCouponModel? = null,
)
