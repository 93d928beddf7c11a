/*
 * Fetches a practice response summary from the network and reads the stored user name at the same
 * time on the IO dispatcher, then merges both into the caller's responses object. getAnalysis
 * waits for both results before calling buildAnalysis. buildAnalysis adds a header only when a
 * name exists, builds the ordered list of analysis items, and attaches that list and the summary
 * data to the responses. The caller's responses must be non-null; the same instance is changed and
 * returned.
 */
package exam.screen.repo

import android.content.res.Resources
import app.analysis.section.AnalysisSectionImpl
import app.goalstate.AppPreferences
import app.network.api.CytaNoService
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAnalysis
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisHeaderViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.test.analysis.analysis.TestAnalysisHelper.AnalysisSection
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CytaNoAnalysisRepo(resources: Resources) : BaseRepo() {

    private val api: CytaNoService = retrofit.create(CytaNoService::class.java)

    suspend fun getAnalysis(
        courseId: String,
        resourceId: String,
        cytaNoResponse: CytaNoResponses?,
        ratingItemPresent: Boolean
    ): CytaNoResponses = withContext(ioDispatcher) {

        // Both jobs start before either is awaited, so the network call and the preference read
        // overlap; a failure in either surfaces at its await.
        val summaryResponseDeferred = async { api.getPracticeResponseSummary(courseId, resourceId) }
        val headerTitleDeferred = async { AppPreferences.getName() }

        val summaryResponse = summaryResponseDeferred.await()
        val headerTitle = headerTitleDeferred.await()

        buildAnalysis(summaryResponse, headerTitle, cytaNoResponse, ratingItemPresent)
    }

    private fun buildAnalysis(
        summaryResponse: CytaNoSummaryResponse,
        headerTitle: String?,
        responses: CytaNoResponses?,
        ratingItemPresent: Boolean
    ): CytaNoResponses {

        // With no stored name the header is null, and that null is also written onto the summary
        // data, so neither the summary nor the item list gets a header.
        val headerViewType = headerTitle?.let { CytaNoAnalysisHeaderViewType(headerTitle, summaryResponse.data.marks) }
        summaryResponse.data.headerViewType = headerViewType

        val analysis = CytaNoAnalysis()
        analysis.itemsList = buildItemsList(headerViewType, responses, ratingItemPresent)

        // A null responses already throws NullPointerException inside buildItemsList, before this
        // line runs.
        responses!!.cytaNoAnalysis = analysis
        responses.setCytaNoSummaryData(summaryResponse.data)
        return responses
    }

    /**
     * Items go in a fixed order: optional header, your answers, stats, optional rating. With a
     * name and a rating the list has 4 entries; with neither it has 2.
     */
    private fun buildItemsList(headerViewType: CytaNoAnalysisHeaderViewType?, responses: CytaNoResponses?, ratingItemPresent: Boolean): ArrayList<Any> {
        val itemList = ArrayList<Any>()
        headerViewType?.let { itemList.add(it) }
        itemList.add(CytaNoAnalysisYourAnswersViewType(responses!!))
        itemList.add(CytaNoAnalysisStatsViewType(responses!!))
        addRatingSection(itemList, ratingItemPresent)
        return itemList
    }

    private fun addRatingSection(itemList: ArrayList<Any>, ratingItemPresent: Boolean) {
        if (ratingItemPresent)
            itemList.add(AnalysisSectionImpl(AnalysisSection.RATING, 14, 2))
    }

}
