/*
 * Holds a course's selling data and runs its network calls in viewModelScope, publishing Loading
 * and then Success or Error through LiveData. Two loaders write the same velviRaLiveData and store
 * the latest response in velviRaResponse through postVelviRaSuccess. The curriculum download event
 * reports on its own LiveData. selectedIndex and emiList are plain fields that the screen keeps
 * here across configuration changes.
 */
package app.aldero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VelviRaRepository
import kotlinx.coroutines.launch

class VelviRaViewModel : ViewModel() {

    var velviRaResponse: VelviRaResponse? = null
        private set

    private val repository = VelviRaRepository()

    val velviRaLiveData = MutableLiveData<RequestResult<Any>>()
    val downloadCurriculumLiveData = MutableLiveData<RequestResult<Any>>()

    fun getVelviRaResponse(courseId: String, refresh: Boolean = false) {
        viewModelScope.launch {
            try {
                // value is set directly, which needs the main thread, and viewModelScope
                // dispatches on the main thread. If the repository returns null, no Success is
                // posted and the LiveData stays at Loading.
                velviRaLiveData.value = RequestResult.Loading("")
                repository.getVelviRaResponse(courseId, refresh)?.let {
                    postVelviRaSuccess(it)
                }
            } catch (exception: Throwable) {
                velviRaLiveData.value = RequestResult.Error(exception)
            }
        }
    }

    var selectedIndex: Int? = null
    var emiList: List<Emi>? = null


    /**
     * Edits the cached response in place and emits nothing, so observers see the cleared coupon
     * only when they next read velviRaResponse.
     */
    fun clearCouponCode() {
        velviRaResponse?.courseResponse?.couponCode = null
    }

    /**
     * Shares velviRaLiveData with getVelviRaResponse, so observers cannot tell which
     * call produced a given state.
     */
    fun getEnrollDialogData(courseId: String, courseResponse: CourseResponse) {
        viewModelScope.launch {
            try {
                velviRaLiveData.value = RequestResult.Loading("")
                val returnValue = repository.getCouponResponse(courseId, courseResponse)

                postVelviRaSuccess(returnValue)
            } catch (exception: Throwable) {
                velviRaLiveData.value = RequestResult.Error(exception)
            }
        }
    }

    fun postDownloadCurriculumEvent(courseId: String, pdfType: String = ""){
        viewModelScope.launch {
            try {
                downloadCurriculumLiveData.value = RequestResult.Loading("")
                val returnValue = repository.postDownloadCurriculumEvent(courseId, pdfType)

                downloadCurriculumLiveData.value = RequestResult.Success(returnValue)
            }catch (exception: Exception){
                exception.printStackTrace()
                downloadCurriculumLiveData.value = RequestResult.Error(exception)
            }
        }

    }

    /**
     * The cache is updated before Success is posted, so an observer reading velviRaResponse
     * in its callback sees the new value.
     */
    private fun postVelviRaSuccess(response: VelviRaResponse) {
        velviRaResponse = response
        velviRaLiveData.value = RequestResult.Success(response)
    }

    /** The course's selling details (see getVelviRaResponse). */
    fun fetchVelviRa(courseId: String) = getVelviRaResponse(courseId)
}
