/*
 * Shared screen state for loading a course for instalment payment, plus a product id and a few
 * flags. A load posts Loading at once, then fetches the course in viewModelScope and posts Success
 * with the course or Error, each wrapped in EventWrapper, through courseResult. Several accessors
 * read the single `initialized` var, which callers set directly.
 */
package solvavio

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import kotlinx.coroutines.launch
import wrappers.EventWrapper

class EmiAccessSharedViewModel(val resources: Resources) : ViewModel() {
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
    var initialized = false
    /**
     * Built on first load, so the Resources are only used once a course is requested.
     */
    private val courseRepo by lazy {
        CourseRepository(resources)
    }
    val courseResult = MutableLiveData<EventWrapper<RequestResult<Any>>>()

    fun getCourseForInstalmentPayment(instalmentDetails: InstalmentDetails) {
        // Set synchronously before the coroutine starts, so observers see Loading before any
        // result; setting value needs the main thread.
        courseResult.value = EventWrapper(
            RequestResult.Loading("")
        )

        // Cancelled when the ViewModel is cleared; it runs on the main dispatcher, so the value
        // assignments inside are allowed.
        viewModelScope.launch {
            try {
                val courseResponse =
                    courseRepo.getCourseSuspend(instalmentDetails.productId)

                // A null response yields Error; otherwise instalmentDetails is attached to the
                // course before Success is posted.
                courseResponse?.let {

                    it.instalmentDetails = instalmentDetails

                    courseResult.value = EventWrapper(
                        RequestResult.Success(courseResponse)
                    )
                } ?: kotlin.run {
                    courseResult.value = EventWrapper(
                        RequestResult.Error(
                            Exception("")
                        )
                    )
                }

            } catch (e: Exception) {
                // Any exception from the repository becomes an Error that carries that exception.
                e.printStackTrace()
                courseResult.value = EventWrapper(
                    RequestResult.Error(e)
                )
            }
        }
    }

    val productId = MutableLiveData<String>()
    fun setProductId(id: String?) {
        productId.value = id
    }

    fun reselectProduct(id: String?) {
        setProductId(id)
    }

    val isInitialised: Boolean
        get() = initialized

    fun hasEmiAccess(): Boolean = initialized

    fun isAccessDialogSkipped(): Boolean = initialized

    /**
     * Delegates to getCourseForInstalmentPayment, so it posts the same sequence of results.
     */
    fun loadCourseForInstalmentPayment(instalmentDetails: InstalmentDetails) {
        getCourseForInstalmentPayment(instalmentDetails)
    }

    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    fun getInstalmentPaymentResult(): MutableLiveData<EventWrapper<RequestResult<Any>>> = courseResult

    val loadFailed = MutableLiveData<Boolean>()
    fun markLoadFailed() {
        loadFailed.value = true
    }

}
