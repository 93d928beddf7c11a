/*
 * Holds the state of a course listing screen. Each fetch sets its LiveData to Loading, calls the
 * repository inside viewModelScope, and then publishes Success or Error. The all-courses response
 * is kept in mainListForAllCourses and landingResponse, which paging and filtering read later, so
 * fetchCourseData must succeed first. The enrolled list lives in enrolledItems: fetches and
 * filters replace it, and insertEnrolledItems patches it. Enroll and unenroll callbacks from
 * CourseItemListener change flags on the clicked item and report it together with its position.
 */
package app.spacing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.obredex.SuperDashboardRepo
import app.daltevia.filter.CourseItemListener
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class GalraVelCourseViewModel(
    val repo: SuperDashboardRepo
) : ViewModel(), CourseItemListener {

    /**
     * Reading this before fetchCourseData has succeeded throws
     * UninitializedPropertyAccessException, for example inside replaceViewMoreWithCourses.
     */
    lateinit var mainListForAllCourses: SyriLinResponse
    /**
     * While this is null, onFilterClicked does nothing at all.
     */
    private var landingResponse: SyriLinResponse? = null
    /**
     * This stays mutable because insertEnrolledItems edits it in place with set and add.
     */
    private var enrolledItems: MutableList<Any>? = mutableListOf()

    /**
     * The LiveData is created lazily on first access, so an observer and a fetch share the same
     * instance whichever comes first.
     */
    val courseDataResult by lazy { MutableLiveData<RequestResult<Any>>() }
    val enrollResult by lazy { MutableLiveData<RequestResult<Any>>() }
    val tagsResult by lazy { MutableLiveData<RequestResult<Any>>() }
    val bottomSheetTagsResult by lazy { MutableLiveData<RequestResult<Any>>() }

    /**
     * The Int is the adapter position passed in by the click callback.
     */
    val enrollStatus = MutableLiveData<Pair<PerticularSuperCoursesDetails,Int>>()
    val unenrollStatus = MutableLiveData<Pair<PerticularSuperCoursesDetails,Int>>()
    val filterResult by lazy { MutableLiveData<RequestResult<Any>>() }

    val tagStats by lazy { MutableLiveData<List<TagStats>>() }
    val filterOpen = MutableLiveData<Boolean>()
    val progressShown = MutableLiveData<Boolean>()
    val emptyStateShown = MutableLiveData<Boolean>()


    fun fetchCourseData(request: SuperRequestBundle) {
        courseDataResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // The result is stored before anything is posted, because fetchNextItemList and
                // the filter later read this same object.
                mainListForAllCourses = repo.getCoursesData(request)
                postCourseSuccess(mainListForAllCourses)
                // If getCoursesData throws, neither this line nor the assignment runs, so the
                // previous list and landing response stay in place.
                updateLandingResponse(mainListForAllCourses)
            } catch (exception: Exception) {
                exception.printStackTrace()
                // Setting .value directly works because viewModelScope dispatches on the main
                // thread.
                courseDataResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun fetchEnrollCourseData(request: SuperRequestBundle) {
        enrollResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val response = repo.getEnrollCoursesData(request)
                // The response is copied into a MutableList so that insertEnrolledItems can later
                // modify it.
                enrolledItems = response.toMutableList()
                postEnrollSuccess(enrolledItems)
            } catch (exception: Exception) {
                exception.printStackTrace()
                enrollResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun fetchNextItemList() {
        viewModelScope.launch {
            try {

                // Paging posts no Loading or Error state. A failure is only printed, and the list
                // stays unchanged.
                val list = repo.getNextItemForAllCourses()
                replaceViewMoreWithCourses(list)

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun fetchTags(goalId: String) {
        tagsResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // This uses the same repository call as fetchTagsForBottomSheet but posts to a
                // separate LiveData, so the two observers do not overwrite each other.
                val list = repo.fetchTagStats(goalId)
                tagsResult.value = RequestResult.Success(list)
            } catch (exception: Exception) {
                exception.printStackTrace()
                tagsResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun fetchTagsForBottomSheet(goalId: String) {
        bottomSheetTagsResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val list = repo.fetchTagStats(goalId)
                bottomSheetTagsResult.value = RequestResult.Success(list)
            } catch (exception: Exception) {
                exception.printStackTrace()
                bottomSheetTagsResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun setProgressShown(state: Boolean) {
        progressShown.value = state
    }

    fun openFilter() {
        filterOpen.value = true
    }

    override fun onCourseClicked(
        perticularSuperCoursesDetails: PerticularSuperCoursesDetails,
        position: Int
    ) {
        viewModelScope.launch {
            // A null id throws here before any request starts.
            repo.postEnrollCourse(perticularSuperCoursesDetails.id!!)
                .onStart {}
                .catch {  }
                .collectLatest {
                    // On false the flags stay as they are, but the status is still posted so the
                    // row can redraw.
                    if(it) {
                        perticularSuperCoursesDetails.unenroll = false
                        perticularSuperCoursesDetails.enroll = true
                    }
                    enrollStatus.value = Pair(perticularSuperCoursesDetails, position)
            }
        }
    }

    fun onFilterClicked(tagStats: TagStats, type: String, position: Int?) {
        landingResponse?.let { response ->
            this.tagStats.value = repo.filterTagStats(response, tagStats)
            filterResult.value = RequestResult.Loading("")
            viewModelScope.launch {
                try {
                    // Only "classes" is handled. Any other type returns without posting anything
                    // further, so filterResult stays at Loading.
                    when (type) {
                        "classes" -> {
                            val newResponse = repo.onClassesFilterClicked(response, tagStats)
                            newResponse.index = position
                            // Filtering replaces the enrolled list, so a later insertEnrolledItems
                            // patches the filtered list.
                            enrolledItems = newResponse.enrolledCourseItemsList
                            filterResult.postValue(RequestResult.Success(newResponse))
                        }
                        else -> return@launch
                    }
                } catch (exception: Exception) {
                    filterResult.value = RequestResult.Error(exception)
                }
            }
        }
    }

    fun setEmptyStateShown(state: Boolean) {
        emptyStateShown.value = state
    }

    fun updateLandingResponse(response: SyriLinResponse?) {
        landingResponse = response
    }

    private fun postCourseSuccess(response: SyriLinResponse) {
        courseDataResult.value = RequestResult.Success(response)
    }

    private fun postEnrollSuccess(enrolledCourseItemsList: List<Any>?) {
        enrollResult.value = RequestResult.Success(enrolledCourseItemsList?: arrayListOf<Any>())
    }

    // Swaps the "view more" entry for the next loaded course and, if present, a new "view more" entry
    fun replaceViewMoreWithCourses(result: MutableList<Any>) {
        // If there is no ViewModel entry, indexOf returns -1 and removeAt throws. That exception
        // is caught by fetchNextItemList.
        val viewMore = mainListForAllCourses.itemsList.firstOrNull { it is ViewMoreModel } as? ViewMoreModel
        val index: Int = mainListForAllCourses.itemsList.indexOf<Any?>(viewMore)
        mainListForAllCourses.itemsList.removeAt(index)
        if (result.size == 1) {
            // New items go at the end of the list, not at the old index. For example, [A, B, VM]
            // with result [C, VM2] becomes [A, B, C, VM2]. A single-element result means no
            // further page exists, and an empty result throws at result[0].
            mainListForAllCourses.itemsList.add(result[0] as AllCoursesWithTags)
        } else {
            mainListForAllCourses.itemsList.add(result[0] as AllCoursesWithTags)
            mainListForAllCourses.itemsList.add(result[1] as ViewMoreModel)
        }

        postCourseSuccess(mainListForAllCourses)
    }

    // Replaces the "view more" entry of the enrolled list with the items supplied by the repository
    fun insertEnrolledItems() {
        // With enrolledItems [X, VM] the index is 1. If appendPage fills items with [Y, Z, VM2],
        // the result is [X, Y, Z, VM2].
        val enrolledViewMore = enrolledItems?.firstOrNull { it is ViewMoreModel } as? ViewMoreModel
        val index = enrolledItems?.indexOf<Any?>(enrolledViewMore)
        val items = mutableListOf<Any>()
        repo.appendPage(items)
        // The index is null only when enrolledItems is null. If no ViewModel entry is present, the
        // index is -1 and the set call throws.
        index?.let {
            items.forEachIndexed { i, item ->
                if(i == 0) {
                    enrolledItems?.set(index, item)
                } else {
                    enrolledItems?.add(index + i, item)
                }
            }
            // A copy is posted so that observers receive a new list instance.
            postEnrollSuccess(enrolledItems?.toMutableList())
        }
    }

    override fun onCourseSelected(
        perticularSuperCoursesDetails: PerticularSuperCoursesDetails,
        position: Int
    ) {
        viewModelScope.launch {
            // This mirrors onCourseClicked, but it unenrolls: a true result clears enroll and sets
            // unenroll.
            repo.postUnEnrollCourse(perticularSuperCoursesDetails.id!!)
                .onStart {  }
                .catch {  }
                .collectLatest{
                    if(it) {
                        perticularSuperCoursesDetails.unenroll = true
                        perticularSuperCoursesDetails.enroll = false
                    }
                    unenrollStatus.value = Pair(perticularSuperCoursesDetails, position)
                }
        }
    }

}
