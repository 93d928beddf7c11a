/*
 * Loads course data for a course screen from three repositories built on the application's
 * resources, and publishes each result through LiveData for the screen to observe. Most loaders
 * launch a coroutine in viewModelScope, so results are written on the main thread, and a failure
 * is only printed and leaves the LiveData unchanged. The price and product loaders use RxJava
 * chains instead, and their subscriptions are kept in a CompositeDisposable until onCleared. Plain
 * var flags hold screen state, and resetState returns them to their defaults.
 */
package app.lesson.navigation

import android.app.Application
import android.content.Context
import app.course.helpers.LiveEvent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelvoLiaViewModel(app: Application) : AndroidViewModel(app) {

    // livedata of is scheduled clicked
    private val scheduleCtaClicked = MutableLiveData<Boolean>()
    /**
     * Returns the mutable LiveData itself, so callers can both post clicks and observe them.
     */
    fun getOnScheduleCtaClicked(): MutableLiveData<Boolean> = scheduleCtaClicked
    // if schedule cta was clicked
    var isScheduleCtaPending = false

    // whether the course pass dialog has to be shown
    val valneTroAvailable = MutableLiveData<Boolean>()
    val showValneTroDialog = LiveEvent<Boolean>()

    // instalment details
    var instalmentDetails: InstalmentDetails? = null

    // request results
    val messageResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Typed Any, but this view model only writes non-null Product values into it.
     */
    val productResult = MutableLiveData<Any>()
    /**
     * Receives product load failures from onGetCourseError; messageResult is not used for those.
     */
    private val errorResult = MutableLiveData<Any>()

    // repositories
    val courseRepository = CourseRepository(getApplication<Application>().resources)
    val selvoLiaRepository = SelvoLiaDashboardRepo(getApplication<Application>().resources)
    val galveVanRepository = TestBookSelectRepo(getApplication<Application>().resources)

    /**
     * Holds the subscriptions from loadCourseDetails and loadProduct so onCleared can stop results
     * arriving after the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    // two part data
    val courseIdWithFlag = MutableLiveData<Pair<String, Boolean>>()

    // unenroll result
    val unenrollResult = MutableLiveData<RequestResult<Any>>()

    // course info
    val courseResponse = MutableLiveData<CourseResponse>()

    // course access
    private val courseAccessResponse = MutableLiveData<CourseAccessResponse>()
    val skillCourseFlag = MutableLiveData<Boolean>()
    val dalteViaFlag = MutableLiveData<Boolean>()

    // checks if the expired course was already shown
    var isExpiredCourseShown = false

    // true until the first load has happened
    var isFirstLoad = true

    private val attendance = MutableLiveData<ClassAttendance>()
    fun getAttendanceData(): MutableLiveData<ClassAttendance> = attendance

    val servesFrom = MutableLiveData<List<String>>()

    //checks if the course is enrolled via the super course
    var isEnrolledViaSuper = false

    val expiredCourseExists = MutableLiveData<Boolean>()

    val nextActivityData = MutableLiveData<CurrentActivityData>()

    val isSkillCourse = MutableLiveData<Boolean>()

    /**
     * messageResult tracks the price request: Loading first, then Success with the message string
     * or Error; .value requires the main thread, which observeOn provides.
     */
    private fun postError(error: Throwable) {
        messageResult.value = RequestResult.Error(error)
    }

    private fun onGetCourseError(e: Throwable) {
        errorResult.value = e
    }

    private fun postSuccess(message: String) {
        messageResult.value = RequestResult.Success(message)
    }

    /**
     * A null product is ignored, so productResult keeps its previous value.
     */
    private fun postProductValue(it: Product?) {
        it?.let {
            productResult.value = it
        }
    }

    fun doesExpiredCourseExist(courseId: String) {
        viewModelScope.launch {
            try {
                expiredCourseExists.value = courseRepository.checkCourseFlag(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getAttendance(courseId: String) {
        viewModelScope.launch {
            try {
                val attendanceResponse = selvoLiaRepository.getAttendance(courseId)

                attendance.value = attendanceResponse
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCourseAccessInfo(classId: String) {
        viewModelScope.launch {
            try {
                // The blocking Rx call runs on the IO dispatcher so it does not block the main
                // thread; the code after withContext runs back in the launching context.
                val courseAccessInfo = withContext(Dispatchers.IO) { courseRepository.getCourseAccess(classId).blockingGet() }
                // Written through the courseAccessData getter before the two flags, so observers
                // of the full response see it first.
                courseAccessData.value = courseAccessInfo
                isSkillCourse.value = courseAccessInfo.data.isSkillCourse
                // skillCourseFlag takes the premium flag, not isSkillCourse.
                skillCourseFlag.value = courseAccessInfo.data.isPremium
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCourseInfo(courseId: String) {
        viewModelScope.launch {
            try {
                val response = selvoLiaRepository.getCourseInfo(courseId)

                // A null at any step of the chain posts null to servesFrom instead of skipping the
                // update.
                servesFrom.value = response?.data?.product?.servesFrom
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadCourseDetails(courseId: String) {
        // Posted synchronously before subscribing; if getCoursePrice returns null nothing is
        // subscribed and messageResult stays at Loading.
        messageResult.value = RequestResult.Loading("")
        val priceDisposable = courseRepository.getCoursePrice(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe({
                postSuccess(it)
            }, {
                postError(it)
            })
        // Only a real subscription is added, since the whole chain is null when the repository
        // returns null.
        priceDisposable?.let { disposables.add(it) }
    }

    fun hasInstalmentDetails(): Boolean {
        return instalmentDetails != null
    }

    fun loadProduct(courseId: String, context: Context) {
        val productDisposable = courseRepository.getProductById(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe({
                postProductValue(it)
            }, {
                onGetCourseError(it)
            }, {
            })
        productDisposable?.let { disposables.add(it) }
    }

    /**
     * Only the plain flags are reset; LiveData values and requests still in flight are left as
     * they are.
     */
    fun resetState() {
        isScheduleCtaPending = false
        instalmentDetails = null
        isExpiredCourseShown = false
        isFirstLoad = true
        isEnrolledViaSuper = false
    }

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                val response = selvoLiaRepository.getNextActivityData(courseId)
                nextActivityData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun unenrollCourse(courseId: String) {
        viewModelScope.launch {
            try {
                // Whatever the repository returns is wrapped in Success; any exception becomes an
                // Error after being printed.
                val response = courseRepository.unenrollTbpassCourse(courseId)
                unenrollResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                unenrollResult.value = RequestResult.Error(e)
            }
        }
    }

    val unenrollSuperResult = MutableLiveData<RequestResult<Any>>()
    fun unerollDalteVia(courseId: String) {
        viewModelScope.launch {
            try {
                // The flow emits at most once: true when success equals the string "true", false
                // otherwise, and nothing when the response is null, in which case
                // unenrollSuperResult is not posted.
                flow {
                    val unenrollResponse = galveVanRepository.postUnEnrolledCourse(courseId)
                    if (unenrollResponse != null) {
                        if (unenrollResponse.success == "true")
                            emit(true)
                        else
                            emit(false)
                    }
                }.flowOn(Dispatchers.IO).collect {
                    unenrollSuperResult.value = RequestResult.Success(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                unenrollSuperResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Exposes the private courseAccessResponse as the same mutable instance that
     * getCourseAccessInfo writes.
     */
    val courseAccessData: MutableLiveData<CourseAccessResponse>
        get() = courseAccessResponse

    /**
     * Whether the student is enrolled in the course, with the course, for the course screen to
     * rebuild its pages and pass on; no loader of this view model posts it.
     */
    val courseInfo = MutableLiveData<Pair<Boolean, Any?>>()

    override fun onCleared() {
        // Disposes the Rx subscriptions before calling super; the coroutines in viewModelScope are
        // cancelled by the framework when the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
