/*
 * Loads course and goal data and reports a curriculum download through a repository, for a PDF
 * screen to observe. Each loader starts a coroutine in viewModelScope and sets its LiveData to
 * Loading, then to Success with the response or to Error with the caught exception. Both course
 * loaders write to courseLiveData, goal data goes to goalLiveData, and the download event goes to
 * downloadLiveData. postJoinGoalLead publishes nothing. The fetch methods at the end only forward
 * to the matching get methods.
 */
package pdfviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PDFViewerRepo as CourseRepository2
import kotlinx.coroutines.launch

class PDFViewerViewModel : ViewModel() {
    private val repository = CourseRepository2()
    /**
     * No method in this class reads or writes this. It is kept here only for callers.
     */
    var selectedId: Int? = null

    /**
     * Both course loaders share this LiveData. If both run at once, observers cannot tell which
     * call a value came from, and whichever finishes last sets the final state.
     */
    val courseLiveData = MutableLiveData<RequestResult<Any>>()
    val goalLiveData = MutableLiveData<RequestResult<Any>>()
    val downloadLiveData = MutableLiveData<RequestResult<Any>>()


    fun getSelectCourseData(courseId: String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly is
                // allowed. Loading is set before the request, so observers see it before any
                // result or error.
                courseLiveData.value = RequestResult.Loading("")
                val response = repository.getCourseDetails(courseId = courseId)
                courseLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                courseLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSelectCourseDataWithProjection(courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                courseLiveData.value = RequestResult.Loading("")
                val response = repository.getCourseDetailsWithProjection(courseId, projection)
                courseLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                courseLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSuperGoalData(goalID: String, projection: String) {
        viewModelScope.launch {
            try {
                goalLiveData.value = RequestResult.Loading("")
                val response = repository.getSuperGoalData(goalID, projection)
                goalLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                goalLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun postDownloadCurriculum(courseId: String) {
        viewModelScope.launch {
            try {
                downloadLiveData.value = RequestResult.Loading("")
                val response = repository.postDownloadCurriculumEvent(courseId)
                downloadLiveData.value =
                    RequestResult.Success(response)
            } catch (e: Exception) {
                // Besides the Error value, the stack trace is printed here, unlike in the course
                // and goal loaders.
                e.printStackTrace()
                downloadLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * This runs as fire-and-forget. Nothing observes its result, and a failure is only printed, so
     * the UI never learns whether the join succeeded.
     */
    fun postJoinGoalLead(goalId: String) {
        viewModelScope.launch {
            try {
                repository.postJoinGoalLead(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The course's selling data, as the PDF screen asks for it (see [getSelectCourseData]). */
    fun fetchSelectCourseData(courseId: String) = getSelectCourseData(courseId)

    /** The course's selling data with the given projection (see [getSelectCourseDataWithProjection]). */
    fun fetchSelectCourseDataWithProjection(courseId: String, projection: String) =
        getSelectCourseDataWithProjection(courseId, projection)

    /** The goal's data with the given projection (see [getSuperGoalData]). */
    fun fetchSuperGoalData(goalId: String, projection: String) = getSuperGoalData(goalId, projection)
}
