/*
 * Loads two independent results for a course's schedule screen, the available class days and the
 * class schedule for a date range, and publishes each one as LiveData that moves from Loading to
 * Success or Error. Each load method starts a coroutine in viewModelScope, so the work is
 * cancelled when the ViewModel is cleared. The two results share no state, and calling a load
 * again overwrites its LiveData.
 */
package app.schedule

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseCurriculumRepo
import com.dornerio.tbapp.repo.repositories.StudyPlanSelectRepo
import kotlinx.coroutines.launch

class NextActivitiesScheduleViewModel(resources: Resources) : ViewModel() {

    private val scheduleRepository = StudyPlanSelectRepo(resources)
    private val availableDatesRepository = CourseCurriculumRepo()
    val dateWiseScheduleResult = MutableLiveData<RequestResult<Any>>()
    val availableDatesResult = MutableLiveData<RequestResult<Any>>()

    fun loadAvailableDates(courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                // Assigning value directly, rather than posting it, works because viewModelScope
                // dispatches on the main thread. Observers therefore see Loading before the
                // repository call starts.
                availableDatesResult.value = RequestResult.Loading("loading")
                val response = availableDatesRepository.loadClassDays(courseId, projection)
                availableDatesResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                availableDatesResult.value = RequestResult.Error(e)
            }
        }
    }

    fun loadDateWiseClassSchedule(from: String, to: String, courseId: String) {
        viewModelScope.launch {
            try {
                dateWiseScheduleResult.value = RequestResult.Loading("loading")
                val response = scheduleRepository.getData2(from, to, courseId, true)
                dateWiseScheduleResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                dateWiseScheduleResult.value = RequestResult.Error(e)
            }
        }
    }

}
