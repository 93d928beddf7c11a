/*
 * Loads subject-page data through SubjectRepository and posts each outcome to a LiveData as a
 * RequestResult. Every get method launches a coroutine, wraps the repository's return value in
 * Success, and catches any Exception as Error on that same LiveData.
 */
package galvevan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.galvevan.chapter.SubjectRepository
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class SubjectTabViewModel(
    private val subjectRepository: SubjectRepository
) : ViewModel() {
    /**
     * Each result LiveData is written by exactly one get method below, so observers can tell the
     * responses apart.
     */
    val landingResult = MutableLiveData<RequestResult<Any>>()
    val subjectResult = MutableLiveData<RequestResult<Any>>()
    val practiceResult = MutableLiveData<RequestResult<Any>>()
    val drariRoResult = MutableLiveData<RequestResult<Any>>()
    val loadingFlag = MutableLiveData<Boolean>()
    fun getPracticeData(chapterRequest: ChapterRequest) {
        // viewModelScope runs on the main dispatcher, so value can be set directly after the
        // suspending call; the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                RequestResult.Loading<Any>(message = "Loading...")
                val result = subjectRepository.getPracticeData(chapterRequest)
                practiceResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                practiceResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getDrariRoScreenData(chapterRequest: ChapterRequest, examName: String) {
        viewModelScope.launch {
            RequestResult.Loading<Any>(message = "Loading...")
            try {
                val result =
                    subjectRepository.getSubjectPageDrariRoTabData(chapterRequest, examName)
                drariRoResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                drariRoResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getSubjectData(subjectId: String) {
        viewModelScope.launch {
            // Observers of subjectResult see Loading first, then either Success or Error.
            subjectResult.value = RequestResult.Loading(message = "Loading...")
            try {
                val result = subjectRepository.getSubject(subjectId)
                subjectResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                subjectResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getLandingScreenData(chapterRequest: ChapterRequest, examName: String) {
        viewModelScope.launch {
            RequestResult.Loading<Any>(message = "Loading...")
            try {
                val result =
                    subjectRepository.getSubjectPageLessonsTabData(chapterRequest, examName)
                landingResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                landingResult.value = RequestResult.Error(e)
            }
        }
    }
}
