/*
 * Holds the course screen's state in LiveData. loadCourseDetails fills a RequestResult stream with
 * Loading and then Success or Error, and getNextActivity fills the next-activity stream.
 * onModuleClicked records the chosen module bundle and publishes its click tag. Both loaders run
 * in viewModelScope, so their work is cancelled when the ViewModel is cleared and their LiveData
 * writes happen on the main thread.
 */
package about.course

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AboutTheCourseRepo
import kotlinx.coroutines.launch
import listeners.ModuleClickListener

class AboutTheCourseViewModel : ViewModel(), ModuleClickListener {
    private val repository: AboutTheCourseRepo =
        AboutTheCourseRepo()
    private val courseDetailsLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val nextActivityData = MutableLiveData<CurrentActivityData>()
    private val clickTagLiveData = MutableLiveData<String>()

    private var selvoLiaModule = SelvoLiaModuleBundle()

    val clickTag: MutableLiveData<String>
        get() = clickTagLiveData

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                // Failures are only printed. The LiveData keeps its previous value, so observers
                // are not told about an error.
                getNextActivityData().value = repository.getNextActivityData(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getNextActivityData(): MutableLiveData<CurrentActivityData> {
        return nextActivityData
    }

    fun getCourseDetailsLiveData(): MutableLiveData<RequestResult<Any>> {
        return courseDetailsLiveData
    }

    val selvoLiaLiveData: SelvoLiaModuleBundle
        get() = selvoLiaModule

    override fun onScheduleCtaClicked() {
    }

    override fun onViewMoreItemViewTypeClicked() {
    }

    /**
     * The bundle is stored before the tag is set because setting the value notifies active
     * observers at once. An observer of clickTag that reads selvoLiaLiveData therefore gets the
     * bundle that was just clicked.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaModule = selvoLiaDashboardModuleBundle
        clickTagLiveData.value = selvoLiaDashboardModuleBundle.clickTag
    }

    fun loadCourseDetails(courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                getCourseDetailsLiveData().value = RequestResult.Loading("loading")
                val courseDetails =
                    repository.getCourseDetails(
                        classId = courseId,
                        productId = projection
                    )
                getCourseDetailsLiveData().value = RequestResult.Success(courseDetails)

            } catch (throwable: Exception) {
                // Any exception from the repository, including one thrown after Loading was
                // posted, becomes Error, so observers always leave the loading state.
                getCourseDetailsLiveData().value = RequestResult.Error(throwable)
            }
        }
    }

}
