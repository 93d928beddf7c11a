/*
 * Runs report submission and screenshot upload as coroutines in the view model's scope. Each call
 * publishes its progress through its own LiveData, first as Loading and then as Success or Error.
 * The two flows share only the repository, and observers follow them through postReportResult and
 * uploadResult.
 */
package reportVideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReportVideoRepo as ReportVideoRepository

import kotlinx.coroutines.launch

import app.image.ImageUtils

class ReportVideoViewModel : ViewModel() {

    val repository = ReportVideoRepository()

    val postReportResult = MutableLiveData<RequestResult<Any>>()
    val uploadResult = MutableLiveData<RequestResult<Any>>()

    private fun setReportSuccess(response: PostReportResponse) {
        postReportResult.value = RequestResult.Success(response)
    }

    private fun setUploadSuccess(response: UploadImageResponse) {
        uploadResult.value = RequestResult.Success(response)
    }

    fun postVideoReport(postReportBody: PostReportBody) {
        viewModelScope.launch {
            try {
                // Loading is set before the suspend call so observers can show progress, and any
                // Exception from the repository ends up as Error rather than escaping the
                // coroutine.
                postReportResult.value = RequestResult.Loading("loading")
                val response = repository.postVideoReport(postReportBody)
                setReportSuccess(response)
            } catch (e: Exception) {
                postReportResult.value = RequestResult.Error(e)
            }
        }
    }

    fun uploadScreenshot(imagePath: String) {
        viewModelScope.launch {
            try {
                uploadResult.value = RequestResult.Loading("Loading")
                // Building the multipart part sits inside the try, so an exception while reading
                // the image path is also reported through uploadResult.
                val multipartImage = ImageUtils.instance.createMultipartPart(imagePath)
                val response = repository.uploadScreenshot(multipartImage)
                setUploadSuccess(response)
            } catch (e: Exception) {
                uploadResult.value = RequestResult.Error(e)
            }
        }
    }
}
