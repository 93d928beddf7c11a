/*
 * Loads one course category's list from the repository and reports the outcome through two
 * one-shot LiveEvents: categoryList for the data and pageState for loading, loaded or failed. The
 * request runs on the IO scheduler and its callbacks return on the main thread, so postCourses and
 * handleError write observable values only from there. The class also serves as the click listener
 * for courses, enrolled classes, pass notices and ValneTro rows, and relays each click into its
 * own LiveEvent for the screen to observe. Subscriptions collect in one CompositeDisposable, which
 * is disposed when the ViewModel is cleared.
 */
package coursecategory

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.CourseClickListener
import app.allcourses.EnrolledClassClickListener
import app.course.helpers.LiveEvent
import app.listeners.pass.NoticeItemListener
import app.loadstate.LoadState
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.resource_module.R
import course.pass.ValneTroClickListener
import exam.screen.repo.CoursesTabRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException

class CourseCategoryViewModel(
    application: Application,
    private val repo: CoursesTabRepo
) : AndroidViewModel(application),
    CourseClickListener,
    EnrolledClassClickListener,
    NoticeItemListener,
    ValneTroClickListener {

    /**
     * Created on first use. onCleared touches it as well, so it always exists by the time it is
     * disposed.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    val pageState = LiveEvent<LoadState>()
    val categoryList = LiveEvent<ArrayList<Any>>()

    val selectedCourse = LiveEvent<Course>()
    val enrolledClass = LiveEvent<EnrolledClassData>()

    /**
     * Held by the ViewModel, so every RecyclerView handed this pool reuses row views from one
     * cache for as long as the ViewModel lives.
     */
    val recyclerViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    val valneTroLiveData = LiveEvent<ValneTro>()
    val valneTroSelected = LiveEvent<ValneTro>()
    val globalPassNotice = LiveEvent<TestPassNoticeItem>()
    val globalPassNoticeSelected = LiveEvent<TestPassNoticeItem>()

    /**
     * The order of the checks matters: an UnknownHostException usually carries a message, so
     * testing it first maps DNS failures to network_failed_state instead of request_failed_state.
     * A null error, or one with a null message, falls to the last branch with the localized
     * no-connection text.
     */
    private fun handleError(error: Throwable?) {

        val errorMessage = error?.message
        when {
            error is UnknownHostException -> {
                pageState.value = LoadState("network_failed_state")
            }
            errorMessage != null -> {
                pageState.value = LoadState(errorMessage, "request_failed_state")
            }
            else -> {
                val message = getApplication<Application>().getString(R.string.no_internet_connection)
                pageState.value = LoadState("network_failed_state", message)
            }
        }
    }

    /**
     * The list is published before the loaded state, so an observer reacting to "loaded" finds
     * categoryList already set.
     */
    private fun postCourses(data: ArrayList<Any>) {
        categoryList.value = data
        pageState.value = LoadState("loaded")
    }

    fun fetchCourseCategory(courseCategoryRequest: CourseCategoryRequest) {
        // Set synchronously before the request starts, so the screen shows loading even if the
        // response arrives at once.
        pageState.value = LoadState("loading")
        disposables.add(
            repo.getCoursesByCategoryRequest(courseCategoryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        postCourses(it)
                    },
                    {
                       handleError(it)
                    }
                )
        )
    }

    /**
     * A notice click goes to globalPassNotice, while a dismiss goes to the separate
     * globalPassNoticeSelected stream below.
     */
    override fun onNoticeClick(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNotice.value = globalPassNoticeItem

    }

    override fun onValneTroClick(view: View, valneTro: ValneTro) {
        valneTroSelected.value = valneTro
    }

    override fun onNoticeDismiss(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNoticeSelected.value = globalPassNoticeItem
    }

    override fun onCourseClicked(course: Course) {
        selectedCourse.value = course
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any request still in flight, so its callbacks cannot write to this
        // ViewModel's events after it is cleared.
        disposables.dispose()
    }

    override fun onEnrolledClassClicked(enrolledClassData: EnrolledClassData) {
        enrolledClass.value = enrolledClassData
    }
}
