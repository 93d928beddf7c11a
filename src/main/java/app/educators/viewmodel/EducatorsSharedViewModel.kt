/*
 * Keeps the currently chosen goal as observable LiveData and sends a goal id to a repository on a
 * coroutine tied to this ViewModel. The request is therefore cancelled when the ViewModel is
 * cleared, and any exception is printed and reported to Crashlytics instead of being thrown.
 */
package app.educators.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.obredex.SuperCommonRepo
import app.zaltetia.ui.GoalEnrollmentException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class EducatorsSharedViewModel : ViewModel() {
    val selectedGoal: MutableLiveData<Triple<String, String, String>> = MutableLiveData()

    // Repository instance
    val repository = SuperCommonRepo()


    // Function to update the selected goal
    fun selectGoal(goalName: String, goalId: String, coupon: String) {
        // Stores goalId first and goalName second, the reverse of the parameter order.
        selectedGoal.value = Triple(goalId, goalName, coupon)
    }

    // Function to post selected goal using repository
    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                repository.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance()
                    .recordException(GoalEnrollmentException(e.localizedMessage.orEmpty(),
                        "IndividualEducatorPage"))
            }
        }
    }
}
