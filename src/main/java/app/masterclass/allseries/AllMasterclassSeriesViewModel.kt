/*
 * Holds the masterclass series screen state as LiveData and fills it from AllMasterclassSeriesRepo
 * in viewModelScope coroutines. Loading series by super-group id or by goal id stores the repo
 * result in the mutable items list. It then publishes that list through allSeriesState, first as
 * Loading and then as Success or Error. Later edits change items in place and republish it: a
 * lesson's reminder flag after setReminder, or series spliced over the ViewMoreModel footer.
 * Categories go separately to allSeriesList, and a super-group click is stored in
 * selectedSuperGroup, which getAllSeriesList falls back to.
 */
package app.masterclass.allseries

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.network.RequestResult
import app.network.api.CourseItemListener
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import analytics.attributes.UserAddressInfo
import kotlinx.coroutines.launch
import app.image.RequestBodyMaker
import retrofit2.HttpException

open class AllMasterclassSeriesViewModel(private val repo: AllMasterclassSeriesRepo) : ViewModel(),
    CourseItemListener {

    /**
     * Category super-groups from fetchCategories; although the type allows null, Success is only
     * set here with a non-empty list.
     */
    private val allSeriesList = MutableLiveData<RequestResult<List<MCSuperGroup>?>>()
    private val selectedSuperGroup = MutableLiveData<MCSuperGroup>()

    private val allSeriesState = MutableLiveData<RequestResult<List<Any>?>>()

    /**
     * The last loaded series rows, mixing models such as LessonsModel.Data and a ViewMoreModel
     * footer; reminder and append updates edit this list in place before republishing it.
     */
    private var items: MutableList<Any>? = ArrayList()

    private val reminderState = MutableLiveData<RequestResult<Lesson>>()

    fun getAllSeriesList(superGroupId: String?) {
        viewModelScope.launch {
            @Suppress("TooGenericExceptionCaught")
            try {
                allSeriesState.value = RequestResult.Loading(null)
                // A null superGroupId falls back to the selected super-group's id; if that is
                // unset too, the !! throws inside the try and the state ends as Error.
                items = repo.getAllSeriesList(superGroupId ?: getSelectedSuperGroup().value?.id!!)
                postItems(items)
            } catch (e: java.lang.Exception) {
                allSeriesState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Same flow as getAllSeriesList, but it uses the repo's post-purchase query keyed by a goal
     * id.
     */
    fun getAllSeriesListGalraVel(goalId: String) {
        viewModelScope.launch {
            @Suppress("TooGenericExceptionCaught")
            try {
                allSeriesState.value = RequestResult.Loading(null)
                items = repo.getAllSeriesListForPostPurchase(goalId)
                postItems(items)
            } catch (e: java.lang.Exception) {
                allSeriesState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Row click callback; only the item is kept and position is not used.
     */
    override fun onSuperGroupClick(
        item: MCSuperGroup,
        position: Int
    ) {
        selectedSuperGroup.value = item
    }

    fun fetchCategories(exams: Boolean) {
        viewModelScope.launch {
            allSeriesList.value = RequestResult.Loading(null)
            try {
                val categoriesFetched = repo.getMCCategory(isFirst = exams)
                // A null or empty reply becomes Error("No data") rather than an empty Success.
                if (categoriesFetched.isNullOrEmpty()) {
                    allSeriesList.value = RequestResult.Error(Exception("No data"))
                    return@launch
                }
                allSeriesList.value = RequestResult.Success(categoriesFetched)
            } catch (e: HttpException) {
                allSeriesList.value = RequestResult.Error(e)
            }
        }
    }

    fun getAllSeriesListLiveData(): LiveData<RequestResult<List<MCSuperGroup>?>> {
        return allSeriesList
    }

    fun getAllSeriesState(): LiveData<RequestResult<List<Any>?>> {
        return allSeriesState
    }

    fun getReminderState(): LiveData<RequestResult<Lesson>> = reminderState

    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }

    /**
     * Returns the MutableLiveData itself, so callers can also set the selection directly.
     */
    fun getSelectedSuperGroup() = selectedSuperGroup

    fun trackLessonUpdate(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(CourseCategoryEvent(buildReminderAnalytics(updatedLesson)), context)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {

            reminderState.postValue(RequestResult.Loading(null))
            val requestBody = RequestBodyMaker.createRequestBody(
                RequestBodyMaker.buildReminderParams(item._id, item.mcSeriesId)
            )

            @Suppress("TooGenericExceptionCaught")
            try {
                val response = repo.postRemindMe(requestBody)
                // The reminder counts as set only when a response came back, reported success and
                // carries reminderFlag true in its details; any other reply stores false on the
                // lesson copy.
                val isReminderSet = response != null &&
                        response.success &&
                        response.details.reminderFlag
                reminderState.postValue(RequestResult.Success(item))
                // The lesson is copied with the server's flag and swapped into items, so its list
                // row reflects the new reminder state.
                replaceLessonInItems(item.copy(reminderFlag = isReminderSet))

            } catch (e: Exception) {
                reminderState.postValue(RequestResult.Error(e))
            }
        }
    }

    private fun replaceLessonInItems(updatedItem: Lesson) {
        // Only the first LessonsModel.Data in items is searched; the lesson is matched by _id and
        // replaced inside that model's lessons list in place.
        this.items?.firstOrNull { it is LessonsModel.Data }?.let { lessonsModel ->
            val list = (lessonsModel as LessonsModel.Data).lessons
            val node = list.firstOrNull { it._id == updatedItem._id }
            val indexOfNode = list.indexOf(node)
            list[indexOfNode] = updatedItem
        }
        // Publishes a toList() snapshot, a list instance separate from the mutable items, whether
        // or not a lesson was replaced.
        postItems(this@AllMasterclassSeriesViewModel.items?.toList())
    }

    @Suppress("MaxLineLength")
    private fun buildReminderAnalytics(item: Lesson): UserAddressInfo {
        val data = UserAddressInfo().apply {
            userEmail = item.mcSeriesId ?: "NA"
            userPhone = item.mcSeriesName ?: "NA"
            userState = item._id ?: "NA"
            userCountry = item.properties.name ?: "NA"
            userName = "Dorberel Global"
            userAddress =
                if (item.reminderFlag) "Reminder set" else "Reminder reset"
        }

        // userCity is filled only from the first target and only when its title is non-empty;
        // otherwise it keeps UserAddressInfo's default.
        item.properties.targets?.also {
            if (it.isNotEmpty()) {
                if (!it[0].title.isNullOrEmpty()) {
                    data.userCity = it[0].title!!
                }
            }
        }
        return data
    }

    // The first appended item takes the footer's place, the rest are inserted after it
    fun appendSeriesItems() {
        // indexOfFirst returns -1 when there is no ViewMoreModel; in that case nothing is inserted.
        val indexOfFooter = this.items?.indexOfFirst { it is ViewMoreModel }?.takeIf { it >= 0 }
        // This list is passed to repo.appendSeries and whatever it then holds is spliced in; e.g.
        // footer at index 5 with three series gives series[0] at 5, series[1] at 6, series[2] at
        // 7.
        val series = mutableListOf<Any>()
        repo.appendSeries(series)
        indexOfFooter?.let {
            for (i in series.indices) {
                if (i == 0) {
                    this@AllMasterclassSeriesViewModel.items?.set(it, series[i])
                } else {
                    this@AllMasterclassSeriesViewModel.items?.add(it + i, series[i])
                }
            }
            // With an empty series the footer is left in place and items are still republished.
            postItems(this@AllMasterclassSeriesViewModel.items?.toList())
        }
    }

    /**
     * Sets value directly, which LiveData allows only on the main thread; the launched callers run
     * there through viewModelScope's main dispatcher.
     */
    private fun postItems(items: List<Any>?) {
        allSeriesState.value = RequestResult.Success(items)
    }
}
