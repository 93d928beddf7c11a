package unenroll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.UnenrolledCourseRepo
import kotlinx.coroutines.launch

/**
 * The unenrolled courses list: the classes the student can still join, loaded from
 * UnenrolledCourseRepo. coursesResult carries loading, the list or the error; emptyState fires
 * after a successful load that found no class.
 */
class UnEnrolledCourseViewModel : ViewModel() {

    private val repo = UnenrolledCourseRepo()

    val coursesResult = MutableLiveData<RequestResult<Any>>()
    val emptyState = MutableLiveData<Boolean>()

    fun unEnrollCourses() {
        viewModelScope.launch {
            coursesResult.value = RequestResult.Loading("")
            try {
                val classes = repo.getAllClassDataResponse().toMutableList()
                coursesResult.value = RequestResult.Success(classes)
                if (classes.isEmpty()) emptyState.value = true
            } catch (exception: Exception) {
                coursesResult.value = RequestResult.Error(exception)
            }
        }
    }
}
