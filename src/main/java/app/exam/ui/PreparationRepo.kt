/*
 * Loads an exam's prep videos and articles in parallel and flattens them into one mixed list of
 * section titles, items and view-all markers for the preparation screen. getPreparationList runs
 * both requests on the IO dispatcher, then buildPreparationList assembles the list and stores each
 * full source list in videoItems or articleItems. PreparationViewModel reads those fields later to
 * expand a section.
 */
package app.exam.ui

import app.course.helpers.BatchMover
import app.network.api.ExamService
import com.dornerio.tbapp.models.exam.examScreen.PrepArticles
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PreparationRepo : BaseRepo() {

    val examService: ExamService = retrofit.create(ExamService::class.java)

    // Full lists, used when a "View All" item is expanded
    var videoItems: List<Any>? = null
    var articleItems: List<Any>? = null

    suspend fun getPreparationList(examId: String): List<Any>? {
        return withContext(ioDispatcher) {
            val preparationVideoResp = async {
                // A failed request yields null rather than throwing, so one section failing still
                // lets the other appear; if both fail, the result is an empty list.
                try {
                    examService.getVideos(examId)
                } catch (e: Exception) {
                    null
                }
            }
            val preparationArticleResp = async {
                try {
                    examService.getArticles(examId)
                } catch (e: Exception) {
                    null
                }
            }
            // Both requests are started before either await, so they run at the same time.
            buildPreparationList(preparationVideoResp.await(), preparationArticleResp.await())
        }
    }

    private fun buildPreparationList(
        videosResponse: PopularVideosResponse?,
        articlesResponse: BaseResponse<PrepArticles>?
    ): List<Any> {
        val items = mutableListOf<Any>()

        videosResponse?.data?.videos?.let { videos ->
            if (videos.isNotEmpty()) {
                videoItems = videos.toList()
                items.add(TestSeriesExploreSectionTitle(R.string.prep_strategy_videos))
                // The view-all marker is added only when moveItems returns true; its type, 0 for
                // videos and 1 for articles, is what insertSection matches on.
                if (BatchMover.moveItems(targetList = items, sourceList = videoItems)) {
                    items.add(ViewAllModel(type = 0))
                }
            }
        }

        articlesResponse?.data?.articles?.let { articles ->
            if (articles.isNotEmpty()) {
                articleItems = articles.toList()
                items.add(TestSeriesExploreSectionTitle(R.string.read_prep_strategy))
                if (BatchMover.moveItems(targetList = items, sourceList = articleItems)) {
                    items.add(ViewAllModel(type = 1))
                }
            }
        }

        return items
    }
}
