/*
 * Builds the ordered list of items shown on the passes screen. It fetches page content, the user's
 * pass details, covered exams, event passes and, when a goal is selected, the goal's pitch flag,
 * all at once on the IO dispatcher. It then assembles them in a fixed order of notices, title,
 * passes, promo sections, exams, pass heading and FAQs. While building, it records whether the
 * super pitch was added, which hasPassPitch reports afterwards.
 */
package exam.screen.repo

import android.content.res.Resources

import app.goalstate.AppPreferences

import app.download4.PassOfferTimers

import app.pass.notice.PassNoticeHelper

import app.repo.obredex.SuperCommonRepo

import app.network.api.PassPageApi

import com.dornerio.tbapp.analytics.AnalyticsSetup
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.PassesTestPassStart
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.AdvancePreparationClass
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tbpass.PassSuperPitchHeading
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import com.dornerio.tbapp.resource_module.R

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PassesRepo(private val resources: Resources) : BaseRepo() {

    private val passesRepo = ProductsRepo()
    private val studentPassRepo = StudentRepository()
    private val goalRepo = SuperCommonRepo()
    private val coveredExamsRepo = CourseRepository(resources)
    private val listBuilder = TBPassBottomSheetRepository(resources)
    private val service = getRetrofit().create(PassPageApi::class.java)
    /**
     * Written only by buildPassItems, so hasPassPitch returns false until a load has finished and
     * then reflects the most recent load.
     */
    private var superPitchShown = false

    /**
     * Returns null, so no heading is added, when no cheapest global pass can be picked or when the
     * active-global-pass flag is missing.
     */
    private fun buildPassHeading(passes: EventGsonTBPasses, data: UserPassDetailsData): Any? {
        val referredUser = passes.data.referrer
        val item = PassNoticeHelper.selectCheapestGlobalPass(passes.data.tbPasses) ?: return null
        val havePass = data.data.hasActiveGlobalPass ?: return null
        // This mutates the pass object taken from the event response, so it also carries the
        // user's ownership flag wherever else that object is shown.
        item.havePass = havePass

        val item2 = TestPassStartsFrom(item, havePass)
        if (referredUser != null) {
            item2.referralStripItem = referredUser
        }

        return PassHeading(PassesTestPassStart(item2, item))
    }

    private fun addTitleAndPasses(
        list: MutableList<Any?>,
        data: PassesPageData?,
        passes: EventGsonTBPasses,
        coupon: TBPassBottomSheetCoupon?,
        activePassStudents: ArrayList<String>
    ) {

        // The title is skipped entirely when any required page field is missing.
        val title = createTitle(data, activePassStudents)
        if (title != null) {
            list.add(title)
        }

        // The cast is unchecked because of type erasure; every entry added to this list before
        // this point is non-null.
        @Suppress("UNCHECKED_CAST")
        listBuilder.addGlobalPasses(passes, list as MutableList<Any>)

        // This counts TBPass items anywhere in the list, and a call-to-action is appended only
        // when exactly one pass is present, for example when a single global pass was added.
        val passItems = list.filterIsInstance<TBPass>()
        if (passItems.size == 1) {
            @Suppress("UNCHECKED_CAST")
            listBuilder.addPassCta(list as MutableList<Any>, passItems.first())
        }
    }

    private fun createTitle(
        data: PassesPageData?,
        activePassStudents: ArrayList<String>,
    ): PassPageTitle? {
        // All six fields must be present; if, say, only examCountInfo is null, no title is built.
        val title = data?.title ?: return null
        val onlineCourses = data.onlineCourses ?: return null
        val mockTests = data.mockTests ?: return null
        val activeGlobalPasses = data.activeGlobalPasses ?: return null
        val totalPypCount = data.totalPypCount ?: return null
        val examCountInfo = data.examCountInfo ?: return null

        return PassPageTitle(
            title,
            mockTests,
            onlineCourses,
            totalPypCount,
            activeGlobalPasses,
            examCountInfo,
            activePassStudents
        )
    }

    private fun sendUserAttributes(data: UserPassDetailsData) {
        if (!AnalyticsSetup.intercomEnabled) {
            return
        }

        // A missing expiry is sent as an empty string rather than leaving the attribute out.
        val productExpiryDate = data.data.passExpiry ?: ""
        val attributes = UserAttributes.Builder()
            .withCustomAttribute("productType", "pass")
            .withCustomAttribute("productExpiryDate", productExpiryDate)
            .build()

        Intercom.client().updateUser(attributes)
    }

    /**
     * This query projects the goal response down to the title property, and the pitch query below
     * does the same for showPassPitch.
     */
    private fun getTitleQueryText() = "{\"goal\":{\"properties\":{\"title\":1}}}"

    private fun getPitchQueryText() = "{\"goal\":{\"properties\":{\"showPassPitch\":1}}}"

    /**
     * Returns null only for a non-empty goal id whose offer timer has expired. Otherwise the tag
     * depends on whether the user already owns a global pass: "upgrade_to_super" if so,
     * "super_include_pass" if not.
     */
    private fun resolveSuperTag(goalId: String): String? {
        return if (goalId.isNotEmpty()) {
            if (PassOfferTimers.isGoalExpired(goalId)) {
                null
            } else if (AppPreferences.hasActiveGlobalPass()) "upgrade_to_super" else "super_include_pass"
        } else {
            if (AppPreferences.hasActiveGlobalPass()) "upgrade_to_super" else "super_include_pass"
        }
    }

    // Loads page info, pass details, covered exams, passes and the goal pitch in parallel, then builds the list
    suspend fun loadPassRepoData(eventPageSlug: String): List<Any?> =
        withContext(ioDispatcher) {
            // Starting all requests before awaiting any of them lets them run concurrently, so the
            // total wait is roughly the slowest request.
            val passesRes = async { service.getPassPageJSON() }
            val passDetailsDeffered = async { studentPassRepo.fetchUserPassDetails() }
            val examsCoveredRes = safeAsync { coveredExamsRepo.getCoveredExams() }
            val passesDeffered = async { passesRepo.getEventPasses(eventPageSlug) }

            val goalId = AppPreferences.getSelectedGoalId()
            // With no selected goal, no goal request is made, and a null pitch response means the
            // super pitch is never added.
            val goalResponse = if (goalId.isNullOrEmpty()) {
                null
            } else {
                async { goalRepo.getGoalHasPass(goalId, getPitchQueryText()) }
            }

            // The order of awaits does not change concurrency; every request was already started
            // above.
            val pagePasses = passesRes.await()
            val passDetails = passDetailsDeffered.await()
            val passDetailsRes = passesDeffered.await()
            val coveredExams = examsCoveredRes.await()
            val pitchRes = goalResponse?.await()
            return@withContext buildPassItems(pagePasses.data, passDetails, passDetailsRes, coveredExams, pitchRes)
        }

    /**
     * Called separately from the page load and asks only for the goal's title.
     */
    suspend fun fetchGoalResponse(goalId: String): GoalResponse? {
        return goalRepo.getGoalTitle(goalId, getTitleQueryText())
    }

    /**
     * Yields either an empty list or one expiry notice.
     */
    private fun buildNoticeItems(data: UserPassDetailsData): MutableList<Any?> {
        val items = mutableListOf<Any?>()
        PassNoticeHelper.buildExpiryNotice(data, true)?.let {
            items += it
        }
        return items
    }

    private fun buildPassItems(
        pagePasses: PassesPageData?,
        passDetails: UserPassDetailsData,
        passDetailsRes: EventGsonTBPasses,
        coveredExams: CoveredExamsResponse?,
        pitchRes: GoalResponse?
    ): MutableList<Any?> {
        // The order of additions below is the display order on screen.
        val heading = mutableListOf<Any?>()

        // The referral strip is shown only to users who are not paid.
        passDetailsRes.data.referrer?.let {
            if (!AppPreferences.isPaidUser()) {
                heading += it
            }
        }

        val goalId = AppPreferences.getSelectedGoalId()
        val superTag = resolveSuperTag(goalId)
        // The pitch needs a tag, the remote config switch and the goal's showPassPitch flag. If
        // any of the three fails, superPitchShown is reset to false.
        if (superTag != null &&
            RemoteConfigManager.getInstance().isShowSuperPitchInPass
        ) {
            val pitchFlag = pitchRes?.data?.goal?.goalProperties?.showPassPitch == true
            if (pitchFlag) {
                heading += PassSuperPitchHeading(goalId, superTag)
                superPitchShown = true
            } else {
                superPitchShown = false
            }
        } else {
            superPitchShown = false
        }

        // User attributes are sent to Intercom only when an expiry notice exists, because the loop
        // body runs once per notice.
        for (noticeItem in buildNoticeItems(passDetails)) {
            sendUserAttributes(passDetails)
            heading += noticeItem
        }

        val coupon = listBuilder.createCoupon(false)
        addTitleAndPasses(heading, pagePasses, passDetailsRes, coupon, passDetailsRes.data.activePassStudents)

        // These promo sections are always added, whatever the response data.
        heading += PassTitleHeading(null, R.string.testbook_pass_must_have, 1, null)
        heading += PassMustHaveClass()
        heading += PassTitleHeading(null, R.string.experience_advance_prep, 1, null)
        heading += AdvancePreparationClass()

        coveredExams?.data?.superGroup?.isEmpty()
        // The exam-count header appears only when the page data has examCountInfo, and the super
        // groups are appended after it, with null groups skipped.
        pagePasses?.examCountInfo?.let {
            heading += PassTitleHeading(it, 0, 2, null)
        }
        coveredExams?.data?.superGroup?.forEach {
            it?.let { heading += it }
        }

        // The cheapest-pass heading is placed after the exams section.
        buildPassHeading(passDetailsRes, passDetails)?.also{
            heading += it
        }

        // The FAQ header and the FAQ block are added together, or neither when the page has no FAQ
        // data.
        pagePasses?.faq?.let {
            val faqs = PassFAQs(it)
            heading += PassTitleHeading(null, R.string.faq_full_form, 1, null)
            heading += faqs
        }

        return heading
    }

    /**
     * Only meaningful after loadPassRepoData has completed.
     */
    fun hasPassPitch(): Boolean = superPitchShown
}
