/*
 * Keeps the state of a course-details checkout screen in four LiveData streams that the screen
 * observes through the subscribe methods. The latest Success in resultLiveData also stores the
 * current course, and getCurrentCourse reads it back from there, so coupon changes, republishing
 * and product publishing only take effect after a fetch has succeeded.
 */
package daltaNo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.launch

class CourseDetailsCheckoutViewModel(val productRepo: ProductsRepo) : ViewModel() {

    private val resultLiveData = MutableLiveData<RequestResult<Any?>>()
    private val courseLiveData = MutableLiveData<CourseResponse>()
    private val productLiveData = MutableLiveData<Product>()
    private val productIdLiveData = MutableLiveData<String>()
    fun subscribeResult() = resultLiveData
    fun subscribeCourse() = courseLiveData
    fun subscribeProduct() = productLiveData
    fun subscribeProductId() = productIdLiveData
    /**
     * Changes the course object inside the last Success in place and then posts it to
     * courseLiveData. Before any Success exists, null is posted instead.
     */
    fun applyCouponCode(couponCode: String?) {
        val course = getCurrentCourse()
        course?.couponCode = couponCode
        courseLiveData.value = course
    }

    /**
     * Loading is set right away, on the calling thread, so getCurrentCourse returns null until the
     * coroutine finishes. Any exception from the repository is posted as Error instead of
     * escaping.
     */
    fun fetchCourseDetails(courseID: String) {
        resultLiveData.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                setSuccess(productRepo.getProductDetails(courseID))
            } catch (exc: Exception) {
                setError(exc)
            }
        }
    }

    private fun setSuccess(response: CourseResponse) {
        resultLiveData.value = RequestResult.Success(response)
    }

    private fun setError(exc: Exception) {
        resultLiveData.value = RequestResult.Error(exc)
    }

    /**
     * Posts the stored course again as a new Success object so observers receive it once more, for
     * example after applyCouponCode has changed it.
     */
    fun republishCourse() {
        if (getCurrentCourse() != null) resultLiveData.value = RequestResult.Success(getCurrentCourse())
    }

    /**
     * Loading, Error and an unset value all give null.
     */
    fun getCurrentCourse(): CourseResponse? {
        val requestResult = resultLiveData.value

        return when {
            requestResult is RequestResult.Success -> requestResult.data as CourseResponse
            else -> null
        }
    }

    /**
     * For a premium product only its id is published. In every other case the whole product is
     * published, which can be null.
     */
    fun publishProductOrId() {
        val currentCourse = getCurrentCourse()
        if (currentCourse?.data?.product?.premium == true) {
            productIdLiveData.value = currentCourse.data?.product?.id
        } else {
            productLiveData.value = currentCourse?.data?.product
        }
    }
}
