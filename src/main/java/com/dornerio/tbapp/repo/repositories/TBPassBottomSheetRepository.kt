/*
 * Builds the item list for the pass bottom sheet from two RxJava requests made through TbPassRepo:
 * the event passes and the passes page. The list is built in a fixed order: page title, global
 * passes, an unapplied coupon, a buy-pass CTA and then the referrer. One global pass is marked
 * selected before the passes are added. A few coroutine helpers read pass state or delegate to
 * TbPassRepo on the IO dispatcher. The Resources given to the constructor supplies every CTA
 * string and the offers metadata, and it is also passed to the TbPassRepo that this class owns.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources

import app.goalstate.AppPreferences
import app.pass.notice.PassNoticeHelper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.withContext

class TBPassBottomSheetRepository(private val resources: Resources) : BaseRepo() {

    private var tbPassRepo: TbPassRepo = TbPassRepo(resources)

    fun getPassesScreenData(): Single<List<Any>> {
        // Each source subscribes on the io scheduler, so both requests run concurrently. The zip
        // emits only after both succeed, and an error from either fails the result.
        return Single.zip(
            tbPassRepo.fetchEventPasses().subscribeOn(Schedulers.io()),
            tbPassRepo.getPassesPage().subscribeOn(Schedulers.io())
        ) { r1, r2 -> combinePassesAndPage(r1, r2) }
    }

    private fun combinePassesAndPage(
        eventGsonTBPasses: EventGsonTBPasses,
        passesPageResponse: PassesPageRespose
    ): List<Any> {
        return buildOrganisedData(eventGsonTBPasses, passesPageResponse)
    }

    fun buildOrganisedData(
        eventGsonTBPasses: EventGsonTBPasses,
        passesPageResponse: PassesPageRespose
    ): List<Any> {
        val organisedData: MutableList<Any> = ArrayList()
        val passesPageData = passesPageResponse.data
        // The list of active pass students is read here and passed to the page title, together
        // with the page data.
        val activePassStudents = eventGsonTBPasses.data.activePassStudents
        // The order of these calls is the order of the items in the returned list. The title and
        // the referrer are added only when their data is present.
        addPageTitle(organisedData, passesPageData, activePassStudents)
        addGlobalPasses(eventGsonTBPasses, organisedData)
        addCoupon(organisedData, createCoupon(false))
        addBuyPassCta(organisedData)
        addReferrerItem(eventGsonTBPasses, organisedData)
        return organisedData
    }

    private fun addPageTitle(
        organisedData: MutableList<Any>,
        passesPageData: PassesPageData?,
        activePassStudents: ArrayList<String>
    ) {
        var passPageTitle: PassPageTitle? = null
        val title = passesPageData?.title
        if (passesPageData != null && title != null) {
            val onlineCourses = passesPageData.onlineCourses
            val mockTests = passesPageData.mockTests
            val activeGlobalPasses = passesPageData.activeGlobalPasses
            val totalPypCount = passesPageData.totalPypCount
            val examCountInfo = passesPageData.examCountInfo
            // If any of these five fields is null, the method returns and no title item is added.
            // A null page or a null title has the same effect.
            if (onlineCourses == null || mockTests == null || activeGlobalPasses == null || totalPypCount == null || examCountInfo == null) {
                return
            }
            passPageTitle = PassPageTitle(
                title,
                mockTests,
                onlineCourses,
                totalPypCount,
                activeGlobalPasses,
                examCountInfo,
                activePassStudents
            )
        }
        if (passPageTitle != null) {
            organisedData.add(passPageTitle)
        }
    }

    fun addGlobalPasses(
        eventGsonTBPasses: EventGsonTBPasses,
        organisedData: MutableList<Any>
    ) {
        val tbPasses = eventGsonTBPasses.data
        val tbGlobalPasses: MutableList<TBPass?> = ArrayList()
        if (tbPasses != null && tbPasses.tbPasses != null && eventGsonTBPasses.data.tbPasses.size > 0) {
            for (onlinePass in eventGsonTBPasses.data.tbPasses) {
                // Only passes whose type is exactly "globalPass" are copied. All other types are
                // skipped.
                if (onlinePass.type.equals("globalPass")) {
                    try {
                        val tbPass = TBPass()
                        tbPass._id = onlinePass._id
                        tbPass.title = onlinePass.title
                        tbPass.type = onlinePass.type
                        tbPass.isRecommended = onlinePass.isRecommended

                        val durationInDays = DateFormatting.validityInDays(onlinePass.validity)
                        tbPass.durationInDays = durationInDays

                        tbPass.durationDesc = onlinePass.durationDesc
                        tbPass.cost = onlinePass.cost
                        tbPass.oldCost = onlinePass.oldCost
                        tbPass.stopEvents = onlinePass.stopEvents
                        // Monthly prices scale the cost to 30 days. For example, a cost of 900
                        // with a 90-day validity gives 900 * 30 / 90 = 300.
                        tbPass.newPricePerMonth = tbPass.cost * 30 / durationInDays
                        tbPass.oldPricePerMonth = tbPass.oldCost * 30 / durationInDays
                        tbPass.isSelected = false
                        tbPass.isCouponApplied = false
                        tbPass.couponAppliedText = ""
                        tbPass.currentTime = AppUtils.formatUtcIso(Date())
                        val passOfferModel =
                            PassNoticeHelper.buildOffersMetadata(resources, onlinePass)
                        tbPass.testPassOffersMetadata = passOfferModel
                        tbPass.isJuspayTrans = onlinePass.isJuspayTrans
                        tbPass.costBeforeDiscount = onlinePass.costBeforeDiscount
                        tbPass.discountType = onlinePass.discountType
                        tbPass.discountValue = onlinePass.discountValue
                        tbGlobalPasses.add(tbPass)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
        // Runs before the passes are added, so exactly one pass in a non-empty list arrives
        // already selected.
        selectBestValuePass(tbGlobalPasses)
        organisedData.addAll(tbGlobalPasses.filterNotNull())
    }


    // Selects the pass with the largest discount, or the last pass when none is discounted.
    private fun selectBestValuePass(tbGlobalPasses: List<TBPass?>?) {
        var bestValuePosition = -1
        if (tbGlobalPasses != null) {
            var maxIncrement = 0
            for ((index, pass) in tbGlobalPasses.withIndex()) {
                val cost = pass!!.cost
                val oldCost = pass.oldCost
                val increment = oldCost - cost
                // The comparison is strict, so on a tie the earlier pass wins, and a zero or
                // negative discount is never chosen. For example, (cost, oldCost) pairs (500,
                // 600), (800, 1000) and (300, 300) give discounts of 100, 200 and 0, so index 1 is
                // selected.
                if (increment > maxIncrement) {
                    maxIncrement = increment
                    bestValuePosition = index
                }
            }
        }
        if (bestValuePosition != -1) {
            tbGlobalPasses?.get(bestValuePosition)!!.isSelected = true
        } else if (tbGlobalPasses != null && !tbGlobalPasses.isEmpty()) {
            // Reached when no pass has a positive discount. The last pass is selected, and an
            // empty list selects nothing.
            tbGlobalPasses[tbGlobalPasses.size - 1]!!.isSelected = true
        }
    }

    fun addCoupon(organisedData: MutableList<Any>, coupon: TBPassBottomSheetCoupon) {
        organisedData.add(coupon)
    }

    private fun addReferrerItem(
        passesResponse: EventGsonTBPasses,
        organisedData: MutableList<Any>
    ) {
        val referrer = passesResponse.data?.referrer

        if (referrer != null) {
            organisedData.add(referrer)
        }
    }

    fun addBuyPassCta(organisedData: MutableList<Any>) {
        val cta = TBPassBottomSheetCTA()
        val buyPassText = resources.getString(R.string.buy_pass)
        cta.ctaText = buyPassText
        organisedData.add(cta)
    }

    /**
     * The buildOrganisedData flow does not call this. A cost of 0 shows the free-claim text. Any
     * other cost fills the "{Pass}" placeholder in the buy text with the pass title.
     */
    fun addPassCta(organisedData: MutableList<Any>, tbPass: TBPass) {
        val tbPassTitle = tbPass.title
        val cta = TBPassBottomSheetCTA()
        val buyPassText = if (tbPass.cost == 0) {
            resources.getString(R.string.claim_free_pass)
        } else {
            resources.getString(R.string.buy_pass_with_name).replace("{Pass}", tbPassTitle)
        }
        cta.ctaText = buyPassText
        organisedData.add(cta)
    }

    fun observeTbPass(): Single<EventGsonTBPass> {
        return tbPassRepo.observeTbPass()
    }

    /**
     * buildOrganisedData always passes false here, so the sheet starts with an unapplied coupon.
     */
    fun createCoupon(applied: Boolean): TBPassBottomSheetCoupon {
        val coupon = TBPassBottomSheetCoupon()
        coupon.applied = applied
        return coupon
    }

    suspend fun hasTbPass(): Boolean {
        // The preference lookup runs on the IO dispatcher so that it stays off the calling thread.
        return withContext(getIoDispatcher()) {
            AppPreferences.hasActiveTbPass()
        }
    }

    suspend fun getGoalAndTbPassDetails(goalId: String, tbPassId: String): SuperAndTbPassPlanDetailsData {
        return withContext(getIoDispatcher()) {
            getTbPassRepository().getGoalAndTbPassDetails(goalId, tbPassId)
        }
    }

    /**
     * Returns the same TbPassRepo instance that the Rx methods above use.
     */
    fun getTbPassRepository(): TbPassRepo {
        return tbPassRepo
    }

}
