/*
 * Sends a phone number for a course's new-batch call request through a TestBookSelectRepo built
 * from the given Resources. The outcome is reported on postResult as Success with the response or
 * as Error with the exception.
 */
package select.viewmodels

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class NewBatchesRequestACallViewModel(private val resources: Resources) : ViewModel() {

    var repo = TestBookSelectRepo(resources)
        private set

    var postResult = MutableLiveData<RequestResult<Any>>()
        private set

    fun postMobileNumber(courseId: String, mobileNumber: String) {
        viewModelScope.launch {
            try {
                // groupType is fixed, so this view model only ever files new-batch requests.
                val response = repo.postMobileNumberWithCourseId(id = courseId, number = mobileNumber, groupType = "newBatchRequest")
                postResult.value = RequestResult.Success(response)
            } catch (exception: Exception) {
                exception.printStackTrace()
                postResult.value = RequestResult.Error(exception)
            }
        }
    }

}
