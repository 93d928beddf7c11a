/*
 * Builds the page model for a goal's test series screen. For one goal id it fetches the series
 * list, the purchase state and the section pitch images, one after another. Each series becomes a
 * TestSeriesItemModel with up to four section highlights. Everything is packed into a
 * SelbeBexListPageModel inside RequestResult.Success. Any failure other than coroutine
 * cancellation is returned as RequestResult.Error rather than thrown.
 */
package app.selbebex

import android.util.Log
import app.ixnorel.GoalSectionPitchImageUseCase
import educator.usecase.GetPurchaseStateUseCase
import kotlin.coroutines.cancellation.CancellationException
import com.dornerio.tbapp.network.RequestResult
import selbebex.SelbeBexListRepositoryImpl
import testseries.TestSeriesItemModel
import testseries.goal.SelbeBexListModel
import testseries.goal.SelbeBexListPageModel

class GetSelbeBexListUseCase(
    private val selbeBexRepositoryImpl: SelbeBexListRepositoryImpl,
    private val purchaseStateUseCase: GetPurchaseStateUseCase,
    private val getGoalSectionPitchImageUseCase: GoalSectionPitchImageUseCase,
) {

    /**
     * @param goalId Selected goal id
     */
    suspend operator fun invoke(goalId: String): RequestResult<SelbeBexListPageModel> {
        return try {
            RequestResult.Loading<SelbeBexListPageModel>(SelbeBexListPageModel())

            val dataList: ArrayList<Any> = ArrayList()

            // The three fetches run in sequence; an exception from any of them skips the rest and
            // becomes an Error result.
            val uiPageData = selbeBexRepositoryImpl.getSelbeBexList(goalId)

            val purchaseState = purchaseStateUseCase.fetchPurchaseState(goalId)

            val pitchImageResponse = getGoalSectionPitchImageUseCase.getPitchImages(goalId)
            val mapedImagedPitch = pitchImageResponse?.sectionPitchImagesModel
            // A missing image map or key leaves the URL null, which becomes an empty string in the
            // result.
            val darawerLightImageUrl = mapedImagedPitch?.get("test_series_light")
            val darawerDarkImageUrl = mapedImagedPitch?.get("test_series_dark")

            var position = 0
            val totSize = uiPageData?.testSeriesList?.size

            // When no page data comes back, dataList stays empty and a Success with no series is
            // still returned.
            uiPageData?.let { uiData ->
                try {
                    SelbeBexListModel().apply {
                        // Every series goes into one SelbeBexListModel, so dataList holds at
                        // most one entry.
                        for (testSeries in uiData.testSeriesList) {
                            val sectionNameAndTestCountList = mutableListOf<String>()
                            // Only the first four sections become highlights, and a series with
                            // two sections yields two. Each reads like "10 Maths" for 3 free plus
                            // 7 paid tests in a section named Maths.
                            for (i in 0 until 4) {
                                if (i < testSeries.details.sections.size) {
                                    val section = testSeries.details.sections[i]
                                    sectionNameAndTestCountList.add(
                                        (section.freeTestCount + section.paidTestCount).toString() +
                                                " " + section.sectionName
                                    )
                                }
                            }

                            val data = TestSeriesItemModel(
                                testSeriesId = testSeries.details.testSeriesId,
                                testSeriesName = testSeries.details.testSeriesName,
                                testsCount = (testSeries.details.paidTestCount + testSeries.details.freeTestCount).toString(),
                                highlights = sectionNameAndTestCountList,
                                photo = testSeries.details.icon
                            )
                            testSeriesList.add(data)
                            position += 1
                            Log.e("TestSeriesCount", "$totSize $position")
                        }
                        dataList.add(this)
                    }
                } catch (ex: Exception) {
                    Log.e("TestSeriesCount", "Exception " + ex.localizedMessage)
                    // Rethrown after logging so the outer catch turns it into RequestResult.Error.
                    throw ex
                }
            }
            Log.e("TestSeriesCount", "$totSize $position")
            // The constructor is positional: the dark URL comes before the light URL.
            RequestResult.Success(
                SelbeBexListPageModel(
                    dataList,
                    purchaseState,
                    darawerDarkImageUrl ?: "",
                    darawerLightImageUrl ?: ""
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still cancels it instead of being
            // reported as an Error result.
            throw e
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
