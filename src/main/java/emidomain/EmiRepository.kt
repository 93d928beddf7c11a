package emidomain

import app.checkout.models.EMIPageModel

/** The EMI page data of a course: the first plans offered (with a coupon) or the student's own EMI. */
interface EmiRepository {
    suspend fun getFirstEmiPlans(courseId: String?, emiPlanId: String?, couponCode: String?): EMIPageModel

    suspend fun getStudentEmi(courseId: String?): EMIPageModel

    /** getFirstEmiPlans under the name the EMI use case calls: course id, EMI plan id, coupon code. */
    suspend fun getEmiDetails(courseId: String, emiPlanId: String, couponCode: String): EMIPageModel =
        getFirstEmiPlans(courseId, emiPlanId, couponCode)

    /** getStudentEmi under the name the EMI use case calls. */
    suspend fun getEmiDetailsById(courseId: String): EMIPageModel = getStudentEmi(courseId)
}
