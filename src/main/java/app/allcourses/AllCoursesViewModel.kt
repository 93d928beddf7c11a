/*
 * Backs the all-courses screen by loading course lists from CoursesTabRepo and turning row clicks
 * into one-shot LiveEvents for the screen to act on. loadAllCourses runs through RxJava and
 * reports on stateEvent (loading, then loaded or a failure state), with the list itself on
 * coursesEvent. The coroutine loaders instead publish Loading, then Success or Error, wrapped in
 * RequestResult LiveData. Each listener override forwards its argument to a matching event, or
 * sends a fresh Any for coupons. All setters assign value rather than calling postValue, so the
 * loaders and click handlers must run on the main thread.
 */
package app.allcourses

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import app.listeners.pass.NoticeItemListener
import app.loadstate.LoadState
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import course.pass.ValneTroClickListener
import exam.screen.repo.CoursesTabRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import ui.coupon.CouponItemListener

/**
 * Implements the six row listener interfaces itself, so one instance can serve as the click target
 * for every row type.
 */
class AllCoursesViewModel(
    application: Application,
    val repo: CoursesTabRepo
) : AndroidViewModel(application),
    EnrolledClassClickListener,
    CourseClickListener,
    CategoryClickListener,
    NoticeItemListener,
    ValneTroClickListener,
    CouponItemListener {

    /**
     * Replaced with a new list on every successful Rx load, so a list already sent on coursesEvent
     * is never changed by a later load.
     */
    private var allCoursesList = ArrayList<Any>()

    /**
     * Carries the load state for loadAllCourses only; the coroutine loaders report through their
     * RequestResult LiveData instead.
     */
    val stateEvent = LiveEvent<LoadState>()
    val coursesEvent = LiveEvent<ArrayList<Any>>()
    /**
     * Created on first use and cleared in onCleared, which disposes any Rx load still running when
     * the view model is destroyed.
     */
    private val disposables by lazy { CompositeDisposable() }

    val allCoursesResult = MutableLiveData<RequestResult<ArrayList<Any?>?>>()
    val subjectCoursesResult = MutableLiveData<RequestResult<Any>>()
    val topCoursesLiveData = MutableLiveData<ArrayList<Any>>()
    val freeCoursesLiveData = MutableLiveData<ArrayList<Any>>()
    val passesLiveData = MutableLiveData<ArrayList<Any>>()
    val positionLiveData = MutableLiveData<Int>()

    val enrolledClassEvent = LiveEvent<EnrolledClassData>()
    val courseClickEvent = LiveEvent<Course>()
    val categoryPositionEvent = LiveEvent<Int>()

    val valneTroEvent = LiveEvent<ValneTro>()
    val globalPassNoticeEvent = LiveEvent<TestPassNoticeItem>()
    val globalPassNoticeClickEvent = LiveEvent<TestPassNoticeItem>()
    val valneTroSelectedEvent = LiveEvent<ValneTro>()

    val couponClickEvent = LiveEvent<Any>()
    val couponDetailClickEvent = LiveEvent<Any>()

    private fun onCoursesLoaded(list: ArrayList<Any>) {
        postCourses(list)
    }

    private fun onCoursesError(error: Throwable?) {
        postError(error)
    }

    /**
     * Maps a failure to a LoadState. An UnknownHostException, where the host could not be
     * resolved, gives network_failed_state with no message. Any other error with a message gives
     * request_failed_state carrying that message. A null error, or one without a message, gives
     * network_failed_state with the no-internet string. For example, an error whose message is
     * "timeout" yields LoadState("timeout", "request_failed_state").
     */
    private fun postError(error: Throwable?) {
        when {
            error is UnknownHostException -> {
                stateEvent.value = LoadState("network_failed_state")
            }
            error?.message != null -> {
                stateEvent.value = LoadState(error.message as String, "request_failed_state")
            }
            else -> {
                stateEvent.value =
                    LoadState("network_failed_state", getApplication<Application>().getString(R.string.no_internet_connection))
            }
        }
    }

    /**
     * Copies the result into a new list and publishes it before signalling loaded, so the list is
     * already in place when the loaded state is observed.
     */
    private fun postCourses(list: ArrayList<Any>) {
        allCoursesList = ArrayList()
        allCoursesList.addAll(list)
        coursesEvent.value = allCoursesList
        stateEvent.value = LoadState("loaded")
    }

    /**
     * Results are delivered through the scheduler passed to observeOn. postCourses sets LiveEvent.value
     * directly, which LiveData allows only on the main thread.
     */
    fun loadAllCourses() {
        // Set before subscribing, so the loading state is emitted before any result can arrive.
        stateEvent.value = LoadState("loading")
        val disposable = repo.loadAllItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onCoursesLoaded(it) }, { onCoursesError(it) })
        // Kept so that onCleared can dispose of the subscription.
        disposables.add(disposable)
    }

    /**
     * Coroutine version of the full load: publishes Loading, then Success holding a copy of
     * repo.loadItems(), or Error with any Exception thrown. viewModelScope cancels the coroutine
     * when the view model is cleared.
     */
    fun loadAllCoursesData() {
        viewModelScope.launch {
            try {
                allCoursesResult.value = RequestResult.Loading("")
                var courseList: List<Any> = ArrayList()
                courseList = repo.loadItems()
                // Copied into an ArrayList<Any?> to match the declared RequestResult type of
                // allCoursesResult.
                allCoursesResult.value = RequestResult.Success(ArrayList<Any?>(courseList))
            } catch (e: Exception) {
                allCoursesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Follows the same Loading, Success, Error sequence as loadAllCoursesData, but on
     * subjectCoursesResult and for one subject's courses.
     */
    fun loadSubjectCourses(subjectId: String) {
        viewModelScope.launch {
            try {
                subjectCoursesResult.value = RequestResult.Loading("loading")
                val subjectCourseList = repo.getCoursesBySubjectId(subjectId)
                subjectCoursesResult.value = RequestResult.Success(subjectCourseList)
            } catch (e: Exception) {
                subjectCoursesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * This and the next two loaders call the repo synchronously on the calling thread and publish
     * whatever it returns.
     */
    fun loadPassesList() {
        passesLiveData.value = repo.getCategoryCourseList()
    }

    fun loadFreeCourses() {
        freeCoursesLiveData.value = repo.getSubjectTagCourseList()
    }

    fun loadTopCourses() {
        topCoursesLiveData.value = repo.getEnrolledCoursesItems()
    }

    fun getRepoTitle() = repo.getSubjectId2()

    /**
     * Disposes every Rx subscription added by loadAllCourses; coroutine loads are cancelled by
     * viewModelScope itself.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun refreshPosition(position: Int) {
        positionLiveData.value = repo.getItemCount()
    }

    override fun onEnrolledClassClicked(enrolledClassData: EnrolledClassData) {
        enrolledClassEvent.value = enrolledClassData
    }

    override fun onCourseClicked(course: Course) {
        courseClickEvent.value = course
    }

    /**
     * Only the category's position is forwarded, not the whole CategoryData.
     */
    override fun onCategoryClicked(categoryData: CategoryData) {
        categoryPositionEvent.value = categoryData.position
    }

    override fun onNoticeClick(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNoticeEvent.value = globalPassNoticeItem
    }

    /**
     * A dismiss is published on globalPassNoticeClickEvent, while a click goes to
     * globalPassNoticeEvent.
     */
    override fun onNoticeDismiss(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNoticeClickEvent.value = globalPassNoticeItem
    }

    /**
     * The view and the coupon are dropped, and observers receive only a new Any as the signal. The
     * info handler below does the same on couponDetailClickEvent.
     */
    override fun onCouponClicked(view: View?, coupon: CouponItem?) {
        couponClickEvent.value = Any()
    }

    override fun onCouponInfoClicked(view: View?, coupon: CouponItem?) {
        couponDetailClickEvent.value = Any()
    }

    /**
     * Published on valneTroSelectedEvent.
     */
    override fun onValneTroClick(view: View, valneTro: ValneTro) {
        valneTroSelectedEvent.value = valneTro
    }

    /** The subject whose courses are shown (the repo's current subject id), which the tag row highlights. */
    @get:JvmName("getCurrentRepoTitle")
    val repoTitle: String
        get() = getRepoTitle()

    /** A subject tag was picked: loads that subject's courses. */
    fun requestUpdate(subjectId: String) {
        loadSubjectCourses(subjectId)
    }
}
