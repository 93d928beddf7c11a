/*
 * Gathers what the course page shows (syllabus, lessons, alnoLia, coupons, overview, button flags,
 * goal, FAQ and best coupon) into one immutable value; every field is nullable, so an absent
 * section stays null.
 */
package coursepage

import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import mitaro.CheapestSubscriptionData
import mitaro.CoachingInfo
import mitaro.FaqSection

data class DalteViaPageUiModel(
    val syllabusList: List<SuperSyllabus>? = null,
    val lessonsList: List<LessonModel>? = null,
    val alnoLia: CheapestSubscriptionData? = null,
    val coupons: List<Coupon>? = null,
    val courseOverView: CourseDetailsModel? = null,
    val showGoToCourseDashBoard: Boolean? = null,
    val showEnrollNow: Boolean? = null,
    val goalMeta: CoachingInfo? = null,
    val faqModel: FaqSection? = null,
    val promoEntityLessonId: String? = null,
    val bestCoupon: ObreDexDiscountOfferCouponModel?,
)
