/*
 * Fetches a course's subject list from a CourseCurriculumRepo that this view model creates itself.
 * A success goes to subjectListLiveData and a failure to errorLiveData, and no loading state is
 * published.
 */
package com.dornerio.tbapp.select.selectCourseCurriculum.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.repo.repositories.CourseCurriculumRepo
import kotlinx.coroutines.launch

class SelectCourseCurriculumViewModel : ViewModel() {
    private val repository = CourseCurriculumRepo()
    val subjectListLiveData = MutableLiveData<List<Any>>()
    val errorLiveData = MutableLiveData<Throwable>()

    fun getCourseSubjectDataList(courseId: String) {
        viewModelScope.launch {
            try {
                val result = repository.loadCourseSubjects(courseId)
                subjectListLiveData.value = result
            } catch (ex: Exception) {
                ex.printStackTrace()
                errorLiveData.value = ex
            }
        }
    }
}
