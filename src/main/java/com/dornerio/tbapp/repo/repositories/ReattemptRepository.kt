/*
 * Loads and assembles data for a pass page and for a practice reattempt screen, doing the network
 * and resource work on the IO dispatcher. getPassesData starts two pass-page requests together and
 * merges their results into one PassPageTitle. getScreenData runs the practice summary request,
 * the button text and the filter list concurrently, then packs them into a positional list.
 * getStudentPassDetails hands off to a StudentRepository held in a public field.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.network.api.CytaNoService
import app.network.api.PassPageApi
import app.galvevan.chapter.ChapterRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ReattemptRepository(val resources: Resources) : BaseRepo() {
    private val practiceApi = retrofit.create(CytaNoService::class.java)
    /**
     * The pass API is created on first access through passService rather than at construction,
     * unlike practiceApi.
     */
    private val passServiceLazy: Lazy<PassPageApi> = lazy { retrofit.create(PassPageApi::class.java) }
    private val passService get() = passServiceLazy.value
    val studentPassRepo = StudentRepository()

    /**
     * Both requests are started before either is awaited, so they run concurrently. The ids value,
     * empty by default, goes unchanged to getPassesByIds. A null from either await makes the whole
     * result null.
     */
    suspend fun getPassesData(ids: String = ""): PassPageTitle? = withContext(ioDispatcher) {
        val passesDataResponse = safeAsync { passService.getPassPageJSON() }
        val eventsByPassIdsResponse = safeAsync { passService.getPassesByIds(ids) }
        val passesData = passesDataResponse.await()?.data
        val eventsByPassIds = eventsByPassIdsResponse.await()
        buildPassPageTitle(passesData, eventsByPassIds)
    }

    /**
     * Returns null when either input or any of the six required page fields is null;
     * activePassStudents is taken as it is, without that check.
     */
    private fun buildPassPageTitle(passesData: PassesPageData?, eventsByPassIds: EventGsonTBPasses?): PassPageTitle? {
        if (passesData == null || eventsByPassIds == null)
            return null
        val title = passesData.title ?: return null
        val mockTests = passesData.mockTests ?: return null
        val onlineCourses = passesData.onlineCourses ?: return null
        val totalPypCount = passesData.totalPypCount ?: return null
        val activeGlobalPasses = passesData.activeGlobalPasses ?: return null
        val examCountInfo = passesData.examCountInfo ?: return null
        val activePassStudents = eventsByPassIds.data.activePassStudents
        return PassPageTitle(title, mockTests, onlineCourses, totalPypCount,
            activeGlobalPasses, examCountInfo, activePassStudents)
    }

    suspend fun getScreenData(
        bundle: CytaNoNewBundle,
    ): ArrayList<Any> = withContext(ioDispatcher) {
        // All three tasks are children of the withContext scope and start at once; the await order
        // below only fixes the argument order.
        val scoreDataDeferred = async { getPracticeSummary(bundle) }
        val ctaTextDeferred = async { getReattemptCtaText() }
        val rvFilterDeferred = async { buildFilters() }
        buildScreenData(scoreDataDeferred.await(), ctaTextDeferred.await(), rvFilterDeferred.await())
    }

    /**
     * The result always holds exactly two entries: a ReattemptScore at index 0 and the filter
     * ArrayList, added as one element, at index 1, so consumers read it by position.
     */
    private fun buildScreenData(practiceSummary: GalveVanPracticeSummary?, ctaText: String, rvFilter: ArrayList<FilterData>): ArrayList<Any> {
        val screenList = arrayListOf<Any>()
        var scoreData = ReattemptScore.Score(0f, 0f, 0, 0, 0f, 0f)
        var ctaString = ""
        // The score and the status message are filled only when the response carries a summary;
        // otherwise the score stays all zeros, as an empty summary reads, and ctaString empty.
        practiceSummary?.data?.summary?.let {
            scoreData = ReattemptScore.Score(it.accuracy, it.speed, it.accuracyStage, it.speedStage, it.targetAccuracy, it.targetSpeed)
            // A new ChapterRepository is built on each call just to map the two stages to a
            // message.
            ctaString = ChapterRepository(resources).getPracticeStatusMessage(it.accuracyStage, it.speedStage)
        }
        screenList.add(ReattemptScore(ctaString, scoreData, ctaText))
        screenList.add(rvFilter)
        return screenList
    }

    private fun getReattemptCtaText() = "Reattempt Now"

    /**
     * Four filters in the order ALL, WRONG, CORRECT, PARTIAL, with the third argument true only
     * for ALL.
     */
    private fun buildFilters(): ArrayList<FilterData> {
        val rvFilterList = arrayListOf<FilterData>()
        rvFilterList.add(FilterData(CytaNoQuestionState.ALL, resources.getString(R.string.all_questions), true, FilterData.FILTER))
        rvFilterList.add(FilterData(CytaNoQuestionState.WRONG, resources.getString(R.string.incorrect), false, FilterData.FILTER))
        rvFilterList.add(FilterData(CytaNoQuestionState.CORRECT, resources.getString(R.string.correct), false, FilterData.FILTER))
        rvFilterList.add(FilterData(CytaNoQuestionState.PARTIAL, resources.getString(R.string.partial), false, FilterData.FILTER))
        return rvFilterList
    }

    /**
     * The return inside the argument list exits with null before any request when moduleId is
     * null. Missing parentId or parentType are sent as empty strings, and any Exception from the
     * call also yields null.
     */
    private suspend fun getPracticeSummary(bundle: CytaNoNewBundle): GalveVanPracticeSummary? = try {
        practiceApi.getPracticeSummary(
            practiceId = bundle.moduleId ?: return null,
            parentId = bundle.parentId.orEmpty(),
            parentType = bundle.parentType.orEmpty()
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Switches to the IO dispatcher and yields whatever the deferred from safeAsync produces,
     * including null.
     */
    suspend fun getStudentPassDetails(): UserPassDetailsData? = withContext(ioDispatcher){
        safeAsync { studentPassRepo.fetchUserPassDetails() }.await()
    }

}
