/*
 * Loads exam details and an exam's video list through ExamVideosListRepo in viewModelScope
 * coroutines. Each fetch publishes Loading, then Success or Error, on its own LiveData. The
 * coroutines are cancelled with the ViewModel.
 */
package app.testbook.videos

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examVideos.models.DalvoLorListReponse
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExamVideosListRepo
import kotlinx.coroutines.launch

class ExamVideosListViewModel(private val resource: Resources):ViewModel(){
    val repository: ExamVideosListRepo = ExamVideosListRepo(resource)
    val videosLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val detailsLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()


    private fun postDetails(response: ExamDetailsResponse) {
        val result = RequestResult.Success(response)
        detailsLiveData.value = result
    }
    private fun postVideos(reponse: DalvoLorListReponse) {
        // Only the response's items are published, not the whole response.
        val result = RequestResult.Success(reponse.items)
        videosLiveData.value = result
        Log.d("in vm ","successs")
    }

    fun fetchTargetDetails(examId: String){
        // Loading is set before the coroutine starts, whereas fetchVideosList sets it inside its
        // coroutine.
        detailsLiveData.value = RequestResult.Loading("loading")
        viewModelScope.launch {
            try {
                postDetails(repository.getTargetDetails(examId))
            }catch (e:Exception){
                detailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchVideosList(examId: String){
        viewModelScope.launch {
            try {
                videosLiveData.value= RequestResult.Loading("loading")
                // The repository result is cast to DalvoLorListReponse; a failed cast throws
                // inside the try and is published as an Error.
                postVideos(repository.getVideosList(examId)as DalvoLorListReponse )
                Log.d(" m ","klnlk")
            }catch (e:Exception){
                videosLiveData.value = RequestResult.Error(e)
                Log.d("errero","gjhgh")
            }
        }
    }

}
