/*
 * Loads suggested courses from the repository and publishes Loading, Success or Error through
 * resultLiveData, with the first load starting on creation. Each load runs in viewModelScope and
 * writes its result when it completes.
 */
package select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SuggestedCoursesRepo
import kotlinx.coroutines.launch

class AllSuggestedCoursesViewModel(
    private val suggestedCoursesRepo: SuggestedCoursesRepo
) : ViewModel() {

    /**
     * Never reassigned here, so the initial load and every retry request id 0.
     */
    private var categoryId: Long = 0

    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    init {
        reloadSuggestedCourses()
    }

    /**
     * Needs the current value to be Success; counts the Program or Course entries in its list,
     * with a null list giving 0.
     */
    private fun countCourseOrProgramItems(isProgram : Boolean) :Long{
        return if(isProgram){
            (((resultLiveData.value as RequestResult.Success<Any>).data as List<*>?)?.filterIsInstance<Program>()?.size ?: 0).toLong()
        }else{
            (((resultLiveData.value as RequestResult.Success<Any>).data as List<*>?)?.filterIsInstance<Course>()?.size ?: 0).toLong()
        }
    }

    private fun reloadSuggestedCourses() {
        // Set before launching, so observers see Loading first.
        resultLiveData.value = RequestResult.Loading("")
        getAllSuggestedCourses(categoryId)
    }

    fun retry() {
        reloadSuggestedCourses()
    }

    private fun getAllSuggestedCourses(categoryId: Long) {
        viewModelScope.launch {
            try {
                val suggestedCourses = suggestedCoursesRepo.getAllSuggestedCourses(categoryId)
                resultLiveData.value = RequestResult.Success(suggestedCourses)
            } catch (error: Exception) {
                error.printStackTrace()
                resultLiveData.value = RequestResult.Error(error)
            }
        }
    }

    /**
     * Uses the count as the id: three Programs in the current list requests id 3.
     */
    fun fetchForType(isProgram : Boolean) {
        getAllSuggestedCourses(countCourseOrProgramItems(isProgram))
    }
}
