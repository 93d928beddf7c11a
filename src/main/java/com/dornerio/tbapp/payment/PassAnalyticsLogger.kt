/*
 * Builds analytics events for pass, test and course purchases and sends each one through
 * Analytics.trackEvent with the context given at construction. Each method maps one model's fields
 * onto an event: InterestedInPassEvent, TestRegisteredEvent, a Firebase AddToCartEvent,
 * InitiatePaymentEvent, or ZalteTiaProceededToPaymentEvent for AlnoLia checkout. Methods taking
 * Any branch on the runtime type. The methods keep no state between calls.
 */
package com.dornerio.tbapp.payment

import android.content.Context
import android.text.TextUtils

import app.course.CourseCatalog
import app.goalstate.AppPreferences

import analytics.attributes.ProgressPageState
import attributes.PurchaseAttributes
import analytics.attributes.ResponseData

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AddToCartEvent
import com.dornerio.tbapp.analytics.analytics_events.InitiatePaymentEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInPassEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaProceededToPaymentEvent
import com.dornerio.tbapp.analytics.analytics_events.TestRegisteredEvent
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tbpass.GroupPass

/**
 * The context is used only to pass to Analytics.trackEvent.
 */
class PassAnalyticsLogger constructor(private val context: Context) {

    /**
     * Joins the names of the given exams with a comma
     */
    fun joinSpecificExamNames(array: Array<TestSpecificExam>?): String {
        // Returns an empty string for a null or empty array. For example, names A, B and C give
        // "A,B,C", with a comma before every name but the first.
        var str = ""
        if (null != array && array.isNotEmpty()) {
            for (i in array.indices) {
                str += if (i > 0) "," + array[i].name else array[i].name
            }
        }
        return str
    }

    fun logPurchaseAnalytics(pass: Any) {
        if (AppPreferences.getTbPassMeta() != null) {
            if (AppPreferences.getTbPassMeta()!!.isUnderValidity) {
                AppPreferences.isPassExpiringSoon()
            }
        }

        // Only TBPass, ValneTro and GroupPass are logged; any other type sends nothing.
        if (pass is TBPass) {
            // TBPass reports its cost as the price, while ValneTro reports newFullPrice.
            Analytics.trackEvent(
                InterestedInPassEvent(
                    pass,
                    false,
                    1,
                    pass.cost,
                    false
                ),
                context
            )
        } else if (pass is ValneTro) {
            Analytics.trackEvent(
                InterestedInPassEvent(
                    pass,
                    false,
                    1,
                    pass.newFullPrice,
                    false
                ),
                context
            )
        } else if (pass is GroupPass) {
            // The group variant passes a leading label string, so it uses a different
            // InterestedInPassEvent constructor.
            Analytics.trackEvent(
                InterestedInPassEvent(
                    "Group Purchase - Pass",
                    pass,
                    false,
                    1,
                    pass.cost,
                    false
                ),
                context
            )
        }
    }

    fun logTestAnalytics(test: Test) {
        val mSubjectsMap: Map<String, String> = CourseCatalog.ExamData2.subjectNames
        // The subject name mapped to the selected exam is used first, and a non-empty test id
        // replaces it.
        var passId: String? = ""
        if (!TextUtils.isEmpty(
                mSubjectsMap[AppPreferences.getSelectedExam()]
            )
        ) passId = mSubjectsMap[AppPreferences.getSelectedExam()]
        var mStrExamsList = ""
        // This stays empty when the test has no specific exams.
        if (!TextUtils.isEmpty(joinSpecificExamNames(test.specificExams))) mStrExamsList =
            joinSpecificExamNames(test.specificExams)
        if (!TextUtils.isEmpty(test.id)) passId = test.id
        Analytics.trackEvent(
            TestRegisteredEvent(
                test.title,
                test.id,
                test.specificExams,
                test.startDate,
                test.endDate,
                test.isLiveTest,
                test.isFree
            ),
            context
        )
    }

    fun logFirebasePurchase(pass: Any) {
        // ResponseData fields carry purchase data: title holds the currency, author the item id,
        // publisher the name, format the source screen, rating the price, and language the product
        // kind. Any type other than the two below still sends an event with only the currency set.
        val firebaseData = ResponseData()
        firebaseData.title = "INR"

        if (pass is CourseResponse) {
            firebaseData.author = pass.itemId.orEmpty()
            firebaseData.publisher = pass.data.product.titles.orEmpty()
            // When the current screen is the pass popup, the screen that opened it is reported as
            // the source instead.
            firebaseData.format = if (Analytics.getCurrentScreenName() == "Pass Popup") {
                Analytics.getPreviousScreenName()
            } else {
                Analytics.getCurrentScreenName()
            }
            // A null course cost is reported as 0.0.
            firebaseData.rating = (pass.data.product.cost ?: 0).toDouble()
            firebaseData.language = "SelectCourse"
        } else if (pass is TBPass) {
            firebaseData.rating = pass.cost.toDouble()
            firebaseData.author = pass._id
            firebaseData.publisher = pass.title
            firebaseData.language = "GlobalPass"
            firebaseData.format = if (Analytics.getCurrentScreenName() == "Pass Popup") {
                Analytics.getPreviousScreenName()
            } else {
                Analytics.getCurrentScreenName()
            }
        }

        val addToCartEvent = AddToCartEvent(firebaseData)
        // Marks the event for the Firebase service only.
        addToCartEvent.servicesName = Analytics.ServicesName.FIREBASE
        Analytics.trackEvent(addToCartEvent, context)
    }

    fun logCoursePurchase(course: CourseResponse) {
        // A product whose first servesFrom entry is "skill" is labelled skillCourse. Otherwise the
        // course's itemType is used, including when servesFrom is null or empty.
        val productType = when (course.data.product?.servesFrom?.firstOrNull()) {
            "skill" -> "skillCourse"
            else -> course.itemType
        }

        val emis = course.data.product.emis
        val instalmentDetails = course.instalmentDetails
        val duePayments = instalmentDetails?.duePayments
        // Precedence: any selected EMI option wins, then a non-empty due-payments list, and
        // otherwise full payment.
        val paymentLabel = if (emis != null && emis.any { it.isSelected }) {
            "EMI-Installment1"
        } else if (duePayments != null && duePayments.isNotEmpty()) {
            var installmentNumber = ""
            instalmentDetails?.instalmentPayments?.forEachIndexed { index, instalment ->
                if (instalment.status == "unpaid" && duePayments.contains(instalment.instalmentId)) {
                    // This appends the 1-based position as text, not a sum. If the unpaid, due
                    // instalments sit at indices 0 and 2, the label becomes "Installment-13". If
                    // none match, it is "Installment-".
                    installmentNumber += index + 1
                }
            }
            "Installment-$installmentNumber"
        } else {
            "FullPayment"
        }

        // The discount is oldCost minus cost, with each null read as 0. For example, 1000 and 799
        // give 201.
        Analytics.trackEvent(
            InitiatePaymentEvent(
                PurchaseAttributes(
                    itemId = course.itemId,
                    itemName = course.data.product.titles,
                    itemType = productType,
                    source = Analytics.getCurrentScreenName(),
                    price = course.data.product.cost ?: 0,
                    coupon = course.couponCode ?: "",
                    discount = ((course.data.product.oldCost ?: 0) - (course.data.product.cost ?: 0)).toLong(),
                    paymentMode = paymentLabel
                )
            ),
            context
        )
    }

    /** The initiate-payment event for a course pass, priced at its full new price. */
    fun logCoursePurchase(pass: ValneTro) {
        // The discount is oldFullPrice minus newFullPrice. For example, 1200 and 999 give 201.
        Analytics.trackEvent(
            InitiatePaymentEvent(
                PurchaseAttributes(
                    itemId = pass._id,
                    itemName = pass.title,
                    itemType = pass.type,
                    source = Analytics.getCurrentScreenName(),
                    price = pass.newFullPrice,
                    coupon = pass.couponCode ?: "",
                    discount = (pass.oldFullPrice - pass.newFullPrice).toLong(),
                    paymentMode = "FullPayment"
                )
            ),
            context
        )
    }

    /** The initiate-payment event for a group pass. */
    fun logGroupPassPurchase(pass: GroupPass) {
        // No coupon or discount is passed, so the PurchaseAttributes defaults apply to them.
        Analytics.trackEvent(
            InitiatePaymentEvent(
                PurchaseAttributes(
                    itemId = pass.id,
                    itemName = pass.title,
                    itemType = "groupPass",
                    source = Analytics.getCurrentScreenName(),
                    price = pass.cost,
                    paymentMode = "FullPayment"
                )
            ),
            context
        )
    }

    fun logTbPassPurchase(tbPass: TBPass) {
        // Unlike the other methods, the discount comes directly from discountValue, and null is
        // sent as 0.
        Analytics.trackEvent(
            InitiatePaymentEvent(
                PurchaseAttributes(
                    itemId = tbPass._id,
                    itemName = tbPass.title,
                    itemType = tbPass.type,
                    source = Analytics.getCurrentScreenName(),
                    price = tbPass.cost,
                    coupon = tbPass.couponCode ?: "",
                    discount = tbPass.discountValue ?: 0L,
                    paymentMode = "FullPayment"
                )
            ),
            context
        )
    }

    fun logAlnoLiaPurchase(alnoLia: AlnoLia) {
        // The discount is oldCost minus cost. For example, 500 and 400 give 100.
        Analytics.trackEvent(
            InitiatePaymentEvent(
                PurchaseAttributes(
                    itemId = alnoLia.id,
                    itemName = alnoLia.title,
                    itemType = alnoLia.type,
                    source = Analytics.getCurrentScreenName(),
                    price = alnoLia.cost,
                    coupon = alnoLia.coupon ?: "",
                    discount = (alnoLia.oldCost - alnoLia.cost).toLong(),
                    paymentMode = "FullPayment"
                )
            ),
            context
        )
    }

    fun logAlnoLiaAnalytics(alnoLia: AlnoLia) {
        // ProgressPageState fields carry checkout data: heading is the id, subheading the title,
        // totalItems the old cost, currentPage the cost, enabled whether a coupon was applied,
        // primaryText the coupon, progress the discount, and secondary and footer text the goal id
        // and title.
        val progressPageState = ProgressPageState()
        progressPageState.heading = alnoLia.id
        progressPageState.subheading = alnoLia.title
        progressPageState.totalItems = alnoLia.oldCost
        progressPageState.currentPage = alnoLia.cost
        progressPageState.enabled = alnoLia.couponApplied
        progressPageState.primaryText = alnoLia.coupon ?: ""
        progressPageState.progress = alnoLia.oldCost - alnoLia.cost
        progressPageState.secondaryText = alnoLia.goalId
        progressPageState.footerText = alnoLia.goalTitle
        Analytics.trackEvent(
            ZalteTiaProceededToPaymentEvent(progressPageState), context
        )
    }
}
