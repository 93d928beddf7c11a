/*
 * Asks CourseCurriculumRepo for the subjects filtered by a course id and a subject id, and
 * publishes the outcome on one LiveData. Observers first see Loading and then either Success
 * carrying the repo result or Error carrying the exception.
 */
package com.dornerio.tbapp.select.selectCourseCurriculum.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseCurriculumRepo
import kotlinx.coroutines.launch

class SelectCourseCurriculumSubjectFilterViewModel(val selectCourseCurriculumRepo: CourseCurriculumRepo) : ViewModel() {

    val filterResult = MutableLiveData<RequestResult<Any>>()

    fun getFilterData(courseId: String, subjectId: String) {
        viewModelScope.launch {
            try {
                // Set inside the coroutine before the suspending call, so each new request resets
                // observers to Loading before its result arrives.
                filterResult.value = RequestResult.Loading("")
                val result = selectCourseCurriculumRepo.loadFilteredSubjects(courseId, subjectId)
                filterResult.value = RequestResult.Success(result)
            } catch (ex: Exception) {
                ex.printStackTrace()
                filterResult.value = RequestResult.Error(ex)
            }
        }
    }
}
