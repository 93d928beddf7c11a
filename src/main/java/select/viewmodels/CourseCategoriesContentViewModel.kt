/*
 * Backs a course-category screen. selectCategory and reload first set coursesResult to Loading and
 * then fetch the category's content from the repository inside viewModelScope, which ends in
 * either Success or Error. "View all" clicks page further by reading the current Success list,
 * counting items of the relevant type to use as the skip offset, and then replacing coursesResult
 * with the next page. Lesson reminder toggles go through courseRepo and are reported on
 * lessonResult. bannerPosition only relays the looping banner's state to observers.
 */
package select.viewmodels

import android.content.Context
import analytics.attributes.UserAddressInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch
import app.network.api.CourseItemListener
import okhttp3.RequestBody
import app.image.ErrorTextPresenter

class CourseCategoriesContentViewModel(testBookSelectRepo: TestBookSelectRepo) : ViewModel(), CourseItemListener {

    var repo: TestBookSelectRepo = testBookSelectRepo
        private set

    /**
     * Every load path in this class writes this value, and both count helpers read it as a Success
     * that holds a list.
     */
    val coursesResult = MutableLiveData<RequestResult<Any>>()
    private var categoryId: Long = 0L
    /**
     * Chooses what the repository returns and also which type countCourseItems counts, so it has
     * to match between a load and a later view-all click.
     */
    var showPrograms: Boolean = false
    var categoryName: String = ""
        private set
    val courseRepo = AllMasterclassSeriesRepo()

    private var lessonResultMutable = MutableLiveData<RequestResult<Lesson>>()

    val lessonResult: LiveData<RequestResult<Lesson>>
        get() = lessonResultMutable

    val bannerPosition = MutableLiveData<LoopingBannerPagerPosition>()

    /**
     * viewModelScope runs on the main dispatcher, which is why a plain value assignment is allowed
     * here. Any exception is published as an Error result instead of escaping the coroutine.
     */
    private fun getCourseCategoriesContentData(categoryId: Long) {
        viewModelScope.launch {
            try {
                val courses = repo.getCourseCategoriesContent(categoryName, categoryId, showPrograms)
                coursesResult.value = RequestResult.Success(courses)
            } catch (e: Exception) {
                e.printStackTrace()
                coursesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The non-null assertion throws NullPointerException on a null name before any loading state
     * is set.
     */
    fun selectCategory(categoryName: String?) {
        this.categoryName = categoryName!!
        reloadContent(categoryId = categoryId)
    }

    /**
     * Counts only Program or Course entries, depending on showPrograms. For example, a list with
     * 18 Course objects and 2 other rows gives a skip of 18. The cast throws ClassCastException
     * when the current value is Loading or Error, and a null list yields 0.
     */
    private fun countCourseItems(): Long {
        return ((coursesResult.value as RequestResult.Success<Any>).data as List<*>?)?.let {
            it.count { if (showPrograms) {
                it is Program
            } else {
                it is Course
            } }
        }?.toLong() ?: 0L
    }

    /**
     * The fetched page replaces the whole coursesResult value rather than being appended to it.
     */
    private fun getAllCoursesData(skip: Long, limit: Int) {
        viewModelScope.launch {
            try {
                val items = repo.getAllCoursesData(categoryName, skip, limit, showPrograms)
                return@launch coursesResult.setValue(RequestResult.Success(items))
            } catch (exception: Exception) {
                exception.printStackTrace()
                coursesResult.setValue(RequestResult.Error(exception))
            }
        }
    }

    /**
     * Works the same way as countCourseItems but counts OurSuccessfulBatchResponse entries, which
     * gives the offset for the next page of previous batches.
     */
    private fun countPreviousBatches(): Long {
        return ((coursesResult.value as RequestResult.Success<Any>).data as List<*>?)?.let {
            it.count { it is OurSuccessfulBatchResponse }
        }?.toLong() ?: 0
    }

    private fun getAllPreviousBatches(skip: Long, limit: Int) {
        viewModelScope.launch {
            try {
                val items = repo.getPreviousBatchesData(
                    categoryName,
                    skip,
                    limit
                )
                coursesResult.setValue(RequestResult.Success(items))
            } catch (exception: Exception) {
                exception.printStackTrace()
                coursesResult.setValue(RequestResult.Error(exception))
            }
        }
    }

    /**
     * Only the exact titles "PreviousBatch" and "AllCourses" start a load, and any other title is
     * ignored. Previous batches are fetched 30 at a time and courses 20 at a time.
     */
    fun onViewAllClicked(type: ViewAllSuggestedCourses) {
        if (type.title == "PreviousBatch") {
            getAllPreviousBatches(skip = countPreviousBatches(), limit = 30)
        } else if (type.title == "AllCourses") {
            getAllCoursesData(skip = countCourseItems(), limit = 20)
        }
    }

    /**
     * Required by CourseItemListener, and supergroup clicks have no effect in this view model.
     */
    override fun onSuperGroupClick(item: MCSuperGroup, superGroupPosition: Int) {
    }

    fun trackLessonEvent(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(CourseCategoryEvent(buildLessonEvent(updatedLesson)), context)
    }

    /**
     * Maps lesson fields onto the attribute object. Missing ids and names become "NA", userEmail
     * marks the source screen, and userAddress records the current reminder state. userCity is set
     * from the first target's title only when that title is non-empty.
     */
    private fun buildLessonEvent(lesson: Lesson): UserAddressInfo {
        return UserAddressInfo().apply {
            userName = lesson.mcSeriesId ?: "NA"
            userPhone = lesson.mcSeriesName ?: "NA"
            userState = lesson._id ?: "NA"
            userCountry = lesson.properties.name ?: "NA"
            userEmail = "Course Category"
            userAddress = if(lesson.reminderFlag){
                "Reminder set"
            }else{
                "Reminder reset"
            }
            lesson.properties.targets?.apply {
                if (isNotEmpty()) {
                    val courseName = get(0).title
                    if (!courseName.isNullOrEmpty())
                        userCity = courseName
                }
            }
        }
    }


    /**
     * Setting Loading synchronously before the launch lets observers show progress at once.
     * categoryName and showPrograms are read from fields when the fetch runs.
     */
    private fun reloadContent(categoryId: Long) {
        coursesResult.value = RequestResult.Loading("")
        getCourseCategoriesContentData(categoryId)
    }

    fun reload() {
        reloadContent(categoryId = categoryId)
    }

    /**
     * Must be called on the main thread, because the result is assigned through value rather than
     * posted.
     */
    fun postBannerPosition(
        supergroup: TargetSuperGroup,
        bannerResult: Int,
        pageCount: Int
    ) {
        LoopingBannerPagerPosition(
            supergroup,
            bannerResult,
            pageCount
        ).apply {
            bannerPosition.value = this
        }
    }

    /**
     * Uses postValue throughout, so if Loading and the result are posted close together, observers
     * may see only the latest value.
     */
    fun setReminder(
        item:Lesson,
    ) {
        viewModelScope.launch{
            lessonResultMutable.postValue(RequestResult.Loading(null))
            val requestBody: RequestBody = ErrorTextPresenter.toRequestBody(
                ErrorTextPresenter.getRemindMeParams(
                    item._id,
                    item.mcSeriesId,
                )
            )

            try {
                val result = courseRepo.postRemindMe(requestBody)
                // The flag becomes true only when the response is non-null, success is true and
                // details reports reminderFlag. Any other response clears it, and the same mutated
                // item is then posted back.
                item.reminderFlag = result?.success == true && result.details.reminderFlag

                lessonResultMutable.postValue(
                    RequestResult.Success(item)
                )
            } catch (e: Exception) {
                lessonResultMutable.postValue(
                    RequestResult.Error(
                        e
                    )
                )
            }
        }
    }

    /**
     * The CourseItemListener callback, routed straight into setReminder.
     */
    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }

}
