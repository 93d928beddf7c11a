package select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class RequestACallViewModel(val repository: TestBookSelectRepo) : ViewModel() {

    /**
     * Read once when the view model is created; stripCountryCode and clearNumber then change only
     * this copy, not the repository value.
     */
    private var currentNumber = repository.getMobileNumber()
    val postResult = MutableLiveData<RequestResult<Any>>()
    val mobileNumber = MutableLiveData<String>()
    val mobileNumberError = MutableLiveData<String>()
    val trimmedNumber = MutableLiveData<String>()
    val numberError = MutableLiveData<String>()

    // Drops the two-digit country code from a 12-digit stored number
    fun stripCountryCode() {
        // A 12-digit value such as 919876543210 becomes the 10-digit 9876543210; any other length
        // is reported rather than trimmed.
        if (currentNumber.length == 12) {
            currentNumber = currentNumber.substring(2)
            trimmedNumber.value = currentNumber
        }
        else {
            numberError.value = "Invalid Number"
        }
    }

    fun clearNumber() {
        currentNumber = ""
    }

    fun validateMobile(validateMobileNumber: String) {
        // An empty argument means fall back to the stored number, which must already be exactly 10
        // characters, so stripCountryCode runs before this.
        if (validateMobileNumber.isEmpty()) {
            if (currentNumber.length != 10) mobileNumberError.value = "Invalid Mobile Number"
            else mobileNumber.value = currentNumber
        } else if (validateMobileNumber.length != 10) mobileNumberError.value = "Invalid Mobile Number"
        else mobileNumber.value = validateMobileNumber
    }


    fun postMobileNumber(mobileNumber: String, courseId: String) {
        viewModelScope.launch {
            try {
                // Loading is posted first so observers see it before the result; a failure
                // replaces it with Error instead of Success.
                postResult.value = RequestResult.Loading("")
                // A single space, not an empty string, marks a call with no course; any other
                // value, empty included, takes the course-id request.
                val data = if (courseId != " ") repository.postMobileNumberWithCourseId(courseId, mobileNumber, "")
                else repository.postMobileNumber(mobileNumber)
                postResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                postResult.value = RequestResult.Error(e)
            }
        }
    }

}
