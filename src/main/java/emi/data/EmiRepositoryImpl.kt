/*
 * Builds the checkout page model for paying a course in instalments. The public suspend methods
 * fetch the pending instalment plans and the course details on ioDispatcher, and sometimes verify
 * a coupon, then hand everything to buildEmiResponse. That method assembles a list of UI items:
 * the course header, a TotalAmountModel, and then either the plan's payment structures or the
 * individual instalments with status and stroke styling. The private steps communicate through
 * shared fields such as totalCost, selectedEmiAmount, payableAmount, emiCount, emiLabel and
 * courseResponse, so applyCouponEmi must run before addEmiPlanDetails. The streak counters must
 * also be reset before each run of updateInstalmentStatus calls.
 */
package emi.data

import android.content.res.Resources
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.Instalment.StatusType
import com.dornerio.tbapp.models.payment.instalment.Instalment.StrokeEnum
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.repo.repositories.PDFViewerRepo as CourseRepository2
import com.dornerio.tbapp.repo.repositories.VelviRaRepository
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import com.dornerio.tbapp.select.R
import emidomain.EmiRepository
import app.checkout.models.EMIPageModel as EmiPageModel
import app.checkout.models.HideShowListModel
import app.checkout.models.TotalAmountModel
import app.payment.helpers.daysUntilDue
import app.payment.helpers.getDueDateString
import app.payment.helpers.getFrequencyLabel
import kotlinx.coroutines.withContext
import app.network.api.CourseApi as TBSelectService
import kotlin.math.roundToInt

/**
 * Holds per-build state in mutable fields, so one instance produces one page model at a time and
 * each build overwrites the previous build's values.
 */
class EmiRepositoryImpl(private val resources: Resources) : VelviRaRepository(), EmiRepository {

    /**
     * Built from the retrofit instance inherited from VelviRaRepository.
     */
    private val selectService = retrofit.create(TBSelectService::class.java)
    private val courseRepository by lazy { CourseRepository2() }
    private val couponRepository by lazy { DynamicCouponRepository() }

    /**
     * True only when getFirstEmiPlans found a pending plan whose status is not "created". The page
     * model receives its negation, and getStudentEmi leaves it at whatever value it already had.
     */
    private var emiAvailable = false

    private var courseResponse: CourseResponse? = null

    /**
     * Full price of the matched plan, written by applyCouponEmi and used as the base for the
     * discount percent.
     */
    private var totalCost: Int = 0
    private var selectedEmiAmount: Int = 0
    /**
     * Amount due now. It is set either from the first payment structure or from overdue and due
     * instalment sums.
     */
    private var payableAmount: Double = 0.0

    private var emiCount: Int = 0
    private var emiLabel: String = ""
    /**
     * Streak counters shared by updateInstalmentStatus calls. -1 means no current run. They are
     * reset at the start of each instalment list build.
     */
    var overdueCount: Int = -1
    var dueCount: Int = -1

    /**
     * The pending-plan call is awaited before the course call starts because emiAvailable, which
     * decides whether a coupon is verified, depends on its result. A coupon is checked only when
     * no usable plan exists and a non-blank code was given.
     */
    override suspend fun getFirstEmiPlans(courseId: String?, emiPlanId: String?, couponCode: String?) = withContext(ioDispatcher) {

        val pendingEmiDeferred = safeAsync { selectService.getPendingEmi(courseId, 0, couponCode = couponCode) }

        val emiResponse = pendingEmiDeferred.await()

        val courseResponseDeferred = safeAsync {
            courseRepository.getCourseDetails(courseId.orEmpty())
        }
        // Prefers the plan matching emiPlanId and otherwise falls back to the first plan returned.
        val foundEmi = emiResponse?.details?.find { it.emiPlanId == emiPlanId } ?: emiResponse?.details?.getOrNull(0)
        emiAvailable = foundEmi != null && foundEmi.status != "created"
        val couponCodeResponseDeferred = if (!emiAvailable && !couponCode.isNullOrBlank()) {
            safeAsync {
                couponRepository.verifyCouponCode(couponCode, "", "", courseId.orEmpty())
            }
        } else null

        val courseResponse = courseResponseDeferred.await()
        val couponCodeResponse = couponCodeResponseDeferred?.await()

        buildEmiResponse(courseId, emiPlanId, couponCode, emiResponse, courseResponse, couponCodeResponse)
    }

    /**
     * Fetches both sources in parallel and builds with no plan id or coupon, so every plan lookup
     * below falls back to the first entry.
     */
    override suspend fun getStudentEmi(courseId: String?) = withContext(ioDispatcher) {
        val pendingEmiDeferred = safeAsync { selectService.getPendingEmi(courseId, 0) }
        val courseResponseDeferred = safeAsync { courseRepository.getCourseDetails(courseId.orEmpty()) }

        val emiResponse = pendingEmiDeferred.await()
        val courseResponse = courseResponseDeferred.await()

        buildEmiResponse(courseId, instalmentResponse = emiResponse, courseResponse = courseResponse)
    }

    //=========== HEADER INFO ===========
    private fun addCourseItem(courseResponse: CourseResponse?, list: ArrayList<Any>) {
        // The header item is added only when the course data is present, so the list may start
        // directly with the total.
        if (courseResponse?.data != null)
            list.add(buildVelviRaInfo(courseResponse))
    }

    //============ DISCOUNT APPLIED ================
    private fun findEmiById(emiPlanId: String?, courseResponse: CourseResponse?): Emi? {
        val product = courseResponse?.data?.product ?: return null

        return product.emis?.find { it.emiId == emiPlanId }
            ?: product.emis?.getOrNull(0)
    }

    /**
     * Used as a find predicate, so it stops at the first emi whose id matches. For the match, it
     * copies server amounts into the emi's payment structures position by position, and positions
     * beyond instalmentPayments keep their earlier values.
     */
    private fun applyInstalmentDetails(details: InstalmentDetails, emi: Emi, emiId: String?): Boolean {
        val found = emi.emiId == emiId

        if (found) {
            emi.totalAmount = details.totalAmountToPay
            emi.selected = true

            emi.emiPaymentStructures.forEachIndexed { index, emiPaymentStructure ->
                try {
                    emiPaymentStructure.amount = details.instalmentPayments!![index].amount
                    emiPaymentStructure.minCost = details.instalmentPayments!![index].minCost.toInt()
                    emiPaymentStructure.passDays = details.instalmentPayments!![index].passDays
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
        return found
    }

    private fun selectInstalmentDetails(
        instalmentResponse: InstalmentResponse?,
        couponList: List<CouponData>?,
        courseResponse: CourseResponse?,
        emiId: String?
    ) {//Selecting one instalment choice cost
        // Unlike the other lookups, this one has no fallback to the first detail, so nothing is
        // overwritten unless emiId matches exactly.
        val details = instalmentResponse?.details?.find { it.emiPlanId == emiId } ?: return

        // Only the first coupon's plans and the course's own plans receive the server amounts.
        couponList?.getOrNull(0)?.emis?.find { applyInstalmentDetails(details, it, emiId) }
        courseResponse?.data?.product?.emis?.find { applyInstalmentDetails(details, it, emiId) }
    }

    //Calculate Total payments
    private fun applyCouponEmi(
        couponList: List<CouponData>?,
        list: ArrayList<Any>,
        courseId: String?,
        courseResponse: CourseResponse?,
        emiId: String?,
        instalmentResponse: InstalmentResponse?
    ) {
        // Chooses one of three pricing cases and records totalCost and selectedEmiAmount for
        // buildEmiResponse.
        selectInstalmentDetails(instalmentResponse, couponList, courseResponse, emiId)
        if (!couponList.isNullOrEmpty() && !emiId.isNullOrBlank()) {
            // Coupon case. For example, a course plan total of 12000 and a coupon plan total of
            // 10000 give a TotalAmountModel of 10000 with 2000 saved.
            val foundCoupon = couponList.find { it.id == courseId } ?: couponList.getOrNull(0)
            val foundEmi = foundCoupon?.emis?.find { it.emiId == emiId } ?: foundCoupon?.emis?.getOrNull(0)

            selectedEmiAmount = foundEmi?.totalAmount ?: 0
            totalCost = findEmiById(foundEmi?.emiId ?: "", courseResponse)?.totalAmount ?: 0

            list.add(TotalAmountModel(selectedEmiAmount, !emiId.isNullOrBlank(), totalCost - selectedEmiAmount))

            // Keeps the pre-coupon cost, then swaps in the coupon's cost and plans so that
            // addEmiPlanDetails sees the discounted structures.
            courseResponse?.let { it.priceWithoutCoupon = it.data?.product?.cost }
            courseResponse?.data?.product?.cost = foundCoupon?.cost ?: courseResponse?.data?.product?.cost ?: 0
            foundCoupon?.emis?.find { it.emiId == emiId }?.selected = true
            courseResponse?.data?.product?.emis = foundCoupon?.emis
            return
        } else if (!emiId.isNullOrBlank() || instalmentResponse?.details.isNullOrEmpty() || instalmentResponse?.details?.getOrNull(0)?.status == "created") {//Pay full amount
            val foundEmi = courseResponse?.data?.product?.emis?.find { it.emiPlanId == emiId } ?: courseResponse?.data?.product?.emis?.getOrNull(0)

            // Uses the matched plan's totalAmount and falls back to the product cost.
            totalCost = foundEmi?.totalAmount ?: courseResponse?.data?.product?.cost ?: 0
            selectedEmiAmount = 0
            list.add(TotalAmountModel(totalCost, false))

            courseResponse?.couponCode = ""
            courseResponse?.priceWithoutCoupon = null
            courseResponse?.data?.product?.cost = totalCost

            courseResponse?.data?.product?.emis?.find { foundEmi?.emiPlanId == it.emiId }?.selected = true
            return
        }
        // Remaining case: a pending plan exists and no plan id was given. The first detail's
        // totalAmountToPay becomes both the shown amount and the product cost.
        totalCost = courseResponse?.data?.product?.cost ?: 0
        selectedEmiAmount = instalmentResponse?.details?.getOrNull(0)?.totalAmountToPay ?: 0

        list.add(TotalAmountModel(selectedEmiAmount, false))

        courseResponse?.couponCode = ""
        courseResponse?.priceWithoutCoupon = null
        courseResponse?.data?.product?.cost = selectedEmiAmount

        // Marks the course plan whose emiId equals the first detail's _id.
        courseResponse?.data?.product?.emis?.find { instalmentResponse?.details?.getOrNull(0)?._id == it.emiId }?.selected = true
    }

    //============ Without PaidEmi money =============

    //Show first emi structure
    private fun addEmiStructures(
        emiStructures: List<Emi>?,
        emiId: String,
        list: ArrayList<Any>
    ) {
        // Lays out a plan that has not started yet: the first payment is "pay now" and the rest
        // show a due-date text computed from each daysOffSet.
        val foundEmi = emiStructures?.find { it.emiId == emiId } ?: emiStructures?.getOrNull(0)
        foundEmi?.selected = true

        val paymentStructures = foundEmi?.emiPaymentStructures

        val structures = paymentStructures?.mapIndexed { index, structure ->
            structure.apply {
                // For later payments, the " {date}" placeholder is removed rather than filled,
                // because dueOn holds the date separately.
                status = if (index == 0) formatString(R.string.pay_now) else formatString(R.string.due_on_date, " {date}", "")
                dueOn = AppUtils.getDateAfterDays(structure.daysOffSet)
                installmentNo = index + 1
            }
        } ?: listOf()

        // Writes the class field set in buildEmiResponse, since this method has no courseResponse
        // parameter.
        courseResponse?.data?.product?.emis = emiStructures
        // The amount payable now is the first payment. This step and the last-item step need at
        // least one structure, because first() and last() throw on an empty list.
        payableAmount = structures.first().amount
        emiCount = structures.size

        structures.last().last = true
        list.add(GenericModel("first", structures.toMutableList()))
    }

    //show selected instalment plan
    private fun addEmiPlanDetails(
        instalmentResponse: InstalmentResponse?,
        couponList: List<CouponData>?,
        list: ArrayList<Any>,
        courseResponse: CourseResponse?,
        emiId: String?,
        courseId: String?
    ) {
        // No active plan: the coupon is matched by course id only, without the first-entry
        // fallback used in applyCouponEmi.
        if (instalmentResponse == null || instalmentResponse.details.isNullOrEmpty() || instalmentResponse.details?.getOrNull(0)?.status == "created") {//no emi found
            val foundCoupon = couponList?.find { it.id == courseId }
            val emiStructures = foundCoupon?.emis ?: courseResponse?.data?.product?.emis
            addEmiStructures(emiStructures, emiId ?: "", list)
            val foundEmi = emiStructures?.find { it.emiId == emiId } ?: emiStructures?.getOrNull(0)
            emiLabel = foundEmi?.getFrequencyLabel(resources) ?: ""
            return
        }
        // Active plan: shows its instalments and takes the label from the plan's interval instead
        // of the frequency helper.
        val emiDetails = instalmentResponse.details?.find { it.emiPlanId == emiId } ?: instalmentResponse.details?.getOrNull(0)

        val emiList = emiDetails?.instalmentPayments?.toList()
        addInstalmentItems(emiList ?: listOf(), list)
        courseResponse?.instalmentDetails = emiDetails
        emiLabel = emiDetails?.interval ?: ""
    }

    //Show indivisual instalments
    private fun addInstalmentItems(
        instalments: List<Instalment>,
        list: ArrayList<Any>
    ) {
        // Resets the streak counters so runs from an earlier build do not leak into this one. The
        // list must be non-empty, because first() throws otherwise.
        overdueCount = -1
        dueCount = -1
        var prevInstalment = instalments.first()
        updateInstalmentStatus(prevInstalment)

        for (instalment in instalments.drop(1)) {
            updateInstalmentStatus(instalment)

            // Groups consecutive instalments that share a status. For Overdue, Overdue, DueOn, the
            // first gets ALONE and the second SIDE; then the first becomes TOP and, at the status
            // change, the second becomes BOTTOM.
            if (instalment.statusType == prevInstalment.statusType) {// If previous instalment type is matching with current one
                if (prevInstalment.strokeDirection == StrokeEnum.ALONE) prevInstalment.strokeDirection = StrokeEnum.TOP
            } else if (prevInstalment.strokeDirection != StrokeEnum.ALONE && prevInstalment.strokeDirection != StrokeEnum.NONE) {
                prevInstalment.strokeDirection = StrokeEnum.BOTTOM
            }
            prevInstalment = instalment
        }
        // Sums all overdue amounts first, for example 500 and 300 give 800. If that is zero it
        // sums the Due amounts, then takes the first DueOn amount, and otherwise uses 0.
        payableAmount = instalments.filter { it.statusType == StatusType.Overdue }.sumOf { it.amountToPay }.takeIf { it != 0.0 } ?: instalments.filter { it.statusType == StatusType.Due }.sumOf { it.amountToPay }.takeIf { it != 0.0 } ?: instalments.find { it.statusType == StatusType.DueOn }?.amountToPay ?: 0.0

        // Closes a group that runs to the end of the list and flags the final row.
        instalments.last().apply { strokeDirection = if (strokeDirection == StrokeEnum.SIDE) StrokeEnum.BOTTOM else strokeDirection }.last = true

        // The collapsed view shows only overdue instalments when there are any, otherwise all of
        // them, and HideShowListModel carries both lists for expanding.
        val oldSet = instalments.filter { it.statusType == StatusType.Overdue }.takeIf { it.isNotEmpty() } ?: instalments

        list.add(GenericModel("second", oldSet.toMutableList()))
        list.add(HideShowListModel(instalments, oldSet, false))
    }

    // ======== Helper Functions ===============
    private fun buildEmiResponse(
        courseId: String?,
        emiId: String? = null,
        couponCode: String? = null,
        instalmentResponse: InstalmentResponse? = null,
        courseResponse: CourseResponse? = null,
        couponCodeResponse: CouponCodeResponse? = null
    ): EmiPageModel {
        val list = arrayListOf<Any>()
        val couponList = couponCodeResponse?.couponCodeDetails?.couponData

        // Stores the response with the coupon code and the plans before any coupon swap. data and
        // product are read here without null checks.
        this.courseResponse = courseResponse?.apply {
            this.couponCode = couponCode ?: ""
            emisWithoutCoupon = data.product.emis
            itemType = data.product.type
            itemId = data.product.id
        }

        addCourseItem(courseResponse, list)

        // The order matters because applyCouponEmi may replace the product's plans, which
        // addEmiPlanDetails then reads.
        applyCouponEmi(couponList, list, courseId, courseResponse, emiId, instalmentResponse)
        addEmiPlanDetails(instalmentResponse, couponList, list, courseResponse, emiId, courseId)
        // For example, a selected amount of 10000 against a total of 12000 gives (12000 - 10000) /
        // 12000 * 100 = 16.67, which rounds to 17.
        val discountPercent = calculateDiscountPercent(selectedEmiAmount.toDouble(), totalCost.toDouble())
        return EmiPageModel(list, totalCost.toDouble(), selectedEmiAmount.toDouble(), payableAmount, emiLabel, discountPercent, this.courseResponse, !emiAvailable, emiCount)
    }

    /**
     * Returns 0 when either argument is zero, so the division never uses a zero divisor. Otherwise
     * the percent is taken relative to the second argument.
     */
    private fun calculateDiscountPercent(originalPrice: Double, discountedPrice: Double): Int {
        return if (originalPrice == 0.0 || discountedPrice == 0.0) 0
        else (((discountedPrice - originalPrice) / discountedPrice) * 100.0).roundToInt()
    }

    /**
     * Sets each instalment's messages, status type and stroke from its days until due. The overdue
     * and due counters carry run lengths from one call to the next, so instalments must be passed
     * in list order.
     */
    private fun updateInstalmentStatus(instalment: Instalment) {
        val dueIn = instalment.daysUntilDue()

        when {
            // Only a negative dueIn lands here. An instalment due today falls to the 0..5
            // branch below.
            dueIn < 0 -> {//Instalment Overdue
                // Extends the overdue run and ends any due run. A value of 0 marks the first
                // instalment in a run.
                overdueCount++
                dueCount = -1

                // A paid past instalment breaks the overdue run and is shown as paid on its date,
                // with no stroke.
                if (instalment.status == "paid") {//But paid
                    overdueCount = -1
                    instalment.apply {
                        statusMsg = formatString(R.string.paid_on_date, "{date}", getDueDateString())
                        statusType = StatusType.Paid
                        strokeDirection = StrokeEnum.NONE
                    }
                    return
                }

                instalment.apply {
                    alertMsg = formatString(R.string.overdue_msg)
                    statusMsg = formatString(R.string.overdue_date, "{date}", getDueDateString())

                    statusType = StatusType.Overdue
                    strokeDirection = if (overdueCount == 0) StrokeEnum.ALONE else StrokeEnum.SIDE
                }
                return
            }
            // Instalments due within five days default to DueOn. They become Due with a days-left
            // alert only when no overdue run comes directly before them.
            dueIn in 0..5 -> {//Instalment Due
                dueCount++
                instalment.statusMsg = formatString(R.string.due_on_date, "{date}", instalment.getDueDateString())
                instalment.statusType = StatusType.DueOn

                if (overdueCount == -1) {//No overdueCount Instalment present

                    instalment.apply {
                        statusType = StatusType.Due
                        alertMsg = formatString(R.string.days_left_emi_text, "{date}", dueIn.toString())
                        strokeDirection = if (dueCount == 0) StrokeEnum.ALONE else StrokeEnum.SIDE
                    }
                } else {
                    StrokeEnum.NONE
                }
                // Any due-soon instalment ends the overdue run.
                overdueCount = -1
                return
            }
            else -> {//Upcoming Instalment
                // Later instalments break both runs, so the next overdue or due item starts fresh
                // with ALONE.
                overdueCount = -1
                dueCount = -1

                instalment.apply {
                    statusMsg = formatString(R.string.due_on_date, "{date}", getDueDateString())
                    alertMsg = ""
                    statusType = StatusType.DueOn
                    strokeDirection = StrokeEnum.NONE
                }
            }
        }

    }

    /**
     * Loads the string resource and replaces every occurrence of key with value, for example
     * "{date}" with the due-date string.
     */
    private fun formatString(id: Int, key: String = "", value: String = "") = resources.getString(id).replace(key, value)
}
