/*
 * Holds the state for writing a doubt as LiveData the screen observes: the typed text, a counter,
 * and the results of posting the doubt and uploading an image. postDoubt and uploadImage each
 * launch in viewModelScope. Each emits Loading, then Success with the repository result or Error
 * with the caught exception.
 */
package doubt.addDoubt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class AddDoubtViewModel : ViewModel() {
    val repository = DoubtsRepo()
    val doubtText = MutableLiveData<String>()

    val uploadResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    val counter = MutableLiveData<Int>()

    init {
        // Created and immediately discarded.
        MutableLiveData<Any>()
    }

    fun setDoubtText(doubtText: String) {
        // Assigning value must happen on the main thread, because LiveData throws otherwise.
        this.doubtText.value = doubtText
    }

    val postResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    fun postDoubt(postDoubt: PostDoubtBody, examTag: ArrayList<SelectedDorlaVia>) {
        viewModelScope.launch {
            postResult.value = RequestResult.Loading(message = "Loading")
            try {
                val result = repository.postDoubtDirectly(postDoubt, examTag)
                postResult.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                postResult.value = RequestResult.Error(e)
            }
        }
    }

    fun uploadImage(file: MultipartBody.Part) {
        // Loading is set before the coroutine starts, so observers see it at once. postDoubt sets
        // its Loading inside the launched block instead.
        uploadResult.value = RequestResult.Loading(message = "Uploading...")

        viewModelScope.launch {
            try {
                val result = repository.uploadDoubtImage(file)
                // Any exception from the upload call becomes Error, and only a returned response
                // reaches postUploadSuccess.
                postUploadSuccess(result)
            } catch (e: Exception) {
                uploadResult.value = RequestResult.Error(e)
            }
        }
    }

    private fun postUploadSuccess(response: DoubtImageResponse) {
        uploadResult.value = RequestResult.Success(response)
    }
}
