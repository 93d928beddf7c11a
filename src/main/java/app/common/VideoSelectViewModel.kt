/*
 * Holds the state of the select-video screen. It loads the page through VideoSelectRepo and
 * publishes Loading, then Success or Error, on resultLiveData. It also builds an analytics event
 * from course fields that the screen assigns. Both public fetch methods end in loadSelectVideo,
 * which runs in viewModelScope, so the request stops when the ViewModel is cleared. The course
 * fields must be set before sendAnalytics is called, because createAnalyticsData copies their
 * values at that moment.
 */
package app.common

import analytics.attributes.CourseTabState
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.MasterclassVideoTabEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.Category
import com.dornerio.tbapp.analytics.analytics_events.attributes.TabType
import com.dornerio.tbapp.models.video.VideoSelectResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoSelectRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class VideoSelectViewModel : ViewModel() {


    private val repository = VideoSelectRepo()

    var courseId = ""
    var courseTitle = ""
    var courseSlug = ""
    var courseTag = ""
    var source = ""
    var category: Category = Category.KnowMoreCourse
    var tabType: TabType = TabType.ChatTab

    /**
     * Null until the first load; observers see Loading before each result.
     */
    val resultLiveData = MutableLiveData<RequestResult<Any>?>()

    /**
     * Added to the launch context, so an exception left uncaught in the launched coroutine goes
     * here instead of to the thread's default handler.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

    private fun createAnalyticsData() = CourseTabState().apply {
        this.courseId = this@VideoSelectViewModel.courseId
        this.courseTitle = this@VideoSelectViewModel.courseTitle
        // Screen fields map onto attributes with different names: courseSlug becomes sourceScreen,
        // courseTag becomes productId and source becomes ctaLabel.
        sourceScreen = courseSlug
        productId = courseTag
        ctaLabel = source
        this.category = this@VideoSelectViewModel.category
        this.tabType = this@VideoSelectViewModel.tabType
    }

    private fun publishResponse(response: VideoSelectResponse) {
        resultLiveData.value = RequestResult.Success(response)
    }

    fun fetchSelectVideoResponse(
        courseId: String,
        isSkillCourse: Boolean = false,
        courseSlug: String? = null,
        schedulerPurchased: Boolean = false
    ) {
        // Goes out as a plain course load, with no goal id, isAlnoLia set to false and
        // schedulerPurchased as the purchased flag.
        loadSelectVideo(courseId, schedulerPurchased, null, false)
    }

    fun sendAnalytics(context: Context?) {
        context?.let {
            Analytics.trackEvent(MasterclassVideoTabEvent(createAnalyticsData()), it)
        }
    }

    /**
     * Loads the select-video page: a course by its id, or, for a goal's super course
     * ([isDalteVia]), by its goal.
     */
    fun fetchVideoSelectData(
        courseId: String,
        isSkillCourse: Boolean = false,
        goalId: String? = null,
        isDalteVia: Boolean = false
    ) {
        // With isDalteVia false, a goalId such as "g1" is still not sent, because the load goes by
        // course id only; goalId is used just in the branch below.
        if (!isDalteVia) {
            fetchSelectVideoResponse(courseId, isSkillCourse)
            return
        }
        loadSelectVideo(courseId, false, goalId, true)
    }

    private fun loadSelectVideo(courseId: String, purchased: Boolean, goalId: String?, isAlnoLia: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                resultLiveData.value = RequestResult.Loading("")
                val response = repository.getSelectVideoResponse(
                    courseId = courseId,
                    purchased = purchased,
                    goalId = goalId,
                    isAlnoLia = isAlnoLia
                )

                // A null response carries no error of its own, so an empty Exception is published
                // in its place.
                if (response == null) {
                    resultLiveData.value = RequestResult.Error(Exception())
                } else {
                    publishResponse(response)
                }

            } catch (e: Throwable) {
                // Catches Throwable, so any failure of the repository call becomes an Error result
                // instead of reaching the exception handler.
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
