/*
 * Loads a course overview and sends enrollment or re-enrollment requests through CourseRepository,
 * doing the work on the io scheduler and publishing results to LiveData on the main thread.
 * postEnrollCourse needs an earlier successful getCourse, because its request body reads the
 * stored CourseResponse. Both enrollment paths post to postEnrollCourse, so its observers receive
 * a Throwable, a CourseEnrollResponse or a Boolean.
 */
package com.dornerio.tbapp.android.modulelist

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.enroll.CourseEnrollBody
import com.dornerio.tbapp.models.course.enroll.CourseEnrollResponse
import com.dornerio.tbapp.models.course.enroll.ReenrollResponse
import com.dornerio.tbapp.repo.repositories.CourseRepository
import app.course.helpers.LiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ModuleListViewModel : ViewModel(){
    var startFreeCourseEnrollment: LiveEvent<Boolean> = LiveEvent()
    var enrollCourse: LiveEvent<Boolean> = LiveEvent()
    var showValneTroDialog: LiveEvent<Boolean> = LiveEvent()
    var startPayment: LiveEvent<Boolean> = LiveEvent()

    var goalId: String = ""
    var goalTitle: String = ""
    var getCourse = LiveEvent<Any?>()
    var postEnrollCourse: MutableLiveData<Any> = MutableLiveData()
    var showSuperPaymentBottomSheetMLD: MutableLiveData<Boolean> = MutableLiveData(false)
    private val disposables = CompositeDisposable()

    private fun onEnrollCourseError(e: Throwable) {
        postEnrollCourse.value = e
    }
    private fun onEnrollCourseNext(data: CourseEnrollResponse) {
        // Unsuccessful responses are dropped, leaving postEnrollCourse at its previous value.
        if (data.success)
            postEnrollCourse.value = data
    }

    private fun onGetCourseError(e: Throwable) {
        getCourse.value = e
    }

    private fun onGetCourseNext(data: Any) {
        // Other emission types are ignored, so only a CourseResponse or an error ever reaches
        // getCourse.
        if (data is CourseResponse) {
            getCourse.value = data
        }
    }

    fun getCourse(courseId: String,resources: Resources) {
        // If the repository returns null, the chain is skipped and nothing is registered; retry(3)
        // allows up to four attempts before onGetCourseError runs.
        CourseRepository(resources).getCourseOverview(courseId,"")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.retry(3)
                ?.subscribe({
                    onGetCourseNext(it)
                }, {
                    onGetCourseError(it)
                }, {})?.let { disposables.add(it) }
    }

    fun getEnrollCourseBody(): CourseEnrollBody {
        // Throws unless getCourse currently holds a CourseResponse, for example when it holds an
        // error or has not been set yet.
        val courseData = getCourse.value as CourseResponse
        val quantity = courseData.data.product.quantity
        val numPurchased = courseData.data.product.numPurchased

        // For example, quantity 50 with 10 purchased enrolls directly, while quantity 50 with 50
        // purchased requests a new batch.
        val courseEnrollBody = CourseEnrollBody()
        // A quantity of -1 skips the purchase check; otherwise a full batch asks for a new one
        if (quantity != null && quantity == -1 || quantity > numPurchased) {
            courseEnrollBody.newBatchRequest = false
            courseEnrollBody.enrollRequest = true
        } else {
            courseEnrollBody.newBatchRequest = true
            courseEnrollBody.enrollRequest = false
        }
        return courseEnrollBody
    }

    fun postEnrollCourse(courseId: String,resources: Resources) {
        // The body is computed synchronously before subscribing, so a failed cast throws to the
        // caller.
        CourseRepository(resources).enrollWithBody(courseId, getEnrollCourseBody())
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.retry(3)
                ?.subscribe({
                    onEnrollCourseNext(it)
                }, { e ->
                    onEnrollCourseError(e)
                })?.let { disposables.add(it) }
    }

    fun postReenrollCourse(courseId: String, resources: Resources) {
        // Unlike the other calls this one has no retry, and it posts true or false instead of the
        // response.
        CourseRepository(resources).reenrollCourse(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                postEnrollCourse.value = true
            }, {
                postEnrollCourse.value = false
            })?.let { disposables.add(it) }
    }

    fun showSuperPaymentBottomSheet() {
        showSuperPaymentBottomSheetMLD.value = true
    }

    override fun onCleared() {
        // Disposes every pending request so that no callback writes LiveData after the ViewModel
        // is gone.
        disposables.clear()
        super.onCleared()
    }
}
