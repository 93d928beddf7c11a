/*
 * Builds the course content list in viewModelScope and publishes each stage to resultLiveData:
 * Loading first, then Success with a non-empty list, or Error on an exception.
 */
package app.sytero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.FreeCourseContentBuilder
import kotlinx.coroutines.launch

class CourseScreenViewModel : ViewModel() {

    private val repository = FreeCourseContentBuilder()

    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    fun fetchFreeCourseResponse(courseName: String, videoId: Int, quizId: Int, pdfId: Int) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")
                // The repository takes pdfId before quizId, unlike this method's parameter order.
                val data = repository.buildContentList(courseName, videoId, pdfId, quizId)
                // An empty list publishes nothing more, so Loading stays the last value.
                if (data.size > 0)
                    resultLiveData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
