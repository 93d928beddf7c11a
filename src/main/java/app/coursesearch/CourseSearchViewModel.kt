/*
 * Runs a course search through the repository and fans the returned tab results out to one
 * LiveData per content category, plus an all-results feed and an empty flag. searchCourses calls
 * the repository in viewModelScope, and routeSearchResult matches each pair's tab title and
 * publishes the lists that are not empty. updateModuleDownloadState later sends the all-results
 * modules back to the repository through RxJava. It then replaces that list and splits its live
 * class, doubt class, video and multilingual video items out again with distributeModules. A
 * separate lookup fetches the next activity for a course, and lesson taps are relayed through
 * their own LiveData.
 */
package app.coursesearch

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseSearchRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class CourseSearchViewModel(
    private val application: Application,
    private val courseSearchRepository: CourseSearchRepo,
) : ViewModel(), LessonModuleClickListener {

    /**
     * Built here from the application's resources rather than passed in; only getNextActivity uses
     * it.
     */
    private val activityRepository = SelvoLiaDashboardRepo(application.resources)

    /**
     * Held for the screen; nothing in this class reads it, and onCleared resets it to empty.
     */
    var searchQuery = ""
    /**
     * Copied from the repository's isSkillCourse after each search that returns at least one tab.
     */
    var isLoadingMore = false
    /**
     * Same instance as retryLiveData, so a value set through either name reaches the observers of
     * both.
     */
    val emptyState = MutableLiveData<Boolean>()

    val quizResults = MutableLiveData<RequestResult<Any>>()
    val notesResults = MutableLiveData<RequestResult<Any>>()
    val testResults = MutableLiveData<RequestResult<Any>>()
    val liveClassResults = MutableLiveData<RequestResult<Any>>()
    val doubtClassResults = MutableLiveData<RequestResult<Any>>()
    val videoResults = MutableLiveData<RequestResult<Any>>()
    val practiceResults = MutableLiveData<RequestResult<Any>>()
    val lessonResults = MutableLiveData<RequestResult<Any>>()
    val multilangVideoResults = MutableLiveData<RequestResult<Any>>()
    /**
     * Moves to Loading at the start of each search and to Error on an exception; on success only
     * the all-results tab sets it, with the same ModuleListViewType object that allTabResults
     * holds.
     */
    val searchResults = MutableLiveData<RequestResult<Any>>()
    /**
     * Source list for updateModuleDownloadState, which rewrites its module list in place and posts
     * it again.
     */
    val allTabResults = MutableLiveData<RequestResult<Any>>()
    /**
     * Set true when the repository returns no tabs or the all-results tab is empty; nothing in
     * this class sets it back to false.
     */
    val noResults = MutableLiveData<Boolean>()
    /** Set to true when the screen asks to run the search again: the empty state the course search screen reruns its search on. */
    val retryLiveData: MutableLiveData<Boolean> get() = emptyState
    /**
     * Lazy, so the first access creates it, even when that access is the dispose in onCleared;
     * holds the download-state subscriptions.
     */
    private val disposables by lazy { CompositeDisposable() }

    val nextActivityData = MutableLiveData<CurrentActivityData>()
    /**
     * Private backing store for lesson taps; other code reaches it only through
     * lessonSubModuleClickedMLD.
     */
    private val lessonSubModuleClickedData =
        MutableLiveData<LessonSubModuleClickedBundle>()

    /**
     * Hands out the same instance, still typed as mutable, so callers can both observe it and set
     * it.
     */
    val lessonSubModuleClickedMLD: MutableLiveData<LessonSubModuleClickedBundle>
        get() = lessonSubModuleClickedData

    /**
     * Runs in viewModelScope, which dispatches on the main thread, so each LiveData is set
     * directly through value; the coroutine is cancelled along with the ViewModel.
     */
    fun searchCourses(request: CourseSearchRequest) {
        viewModelScope.launch {

            searchResults.value = RequestResult.Loading("")
            try {
                val responseList: List<Pair<String, ModuleListViewType>> =
                    courseSearchRepository.getSearchResult(request)


                // An empty response only flags noResults and returns early, so searchResults stays
                // at Loading and isLoadingMore is not updated.
                if (responseList.isEmpty()) {
                    noResults.value = true
                    return@launch
                }
                // Pairs are handled in the order returned; a later pair with the same title
                // overwrites the value set by an earlier one.
                responseList.forEach { response ->
                    routeSearchResult(response)
                }

                isLoadingMore = courseSearchRepository.isSkillCourse
            } catch (e: Exception) {
                // Any exception lands here, including one thrown while routing; the category
                // LiveData keep whatever values they already had.
                searchResults.value = RequestResult.Error(e)
            }
        }
    }

    private fun routeSearchResult(response: Pair<String, ModuleListViewType>) {
        // The all-results title is a localized string resource compared at run time, while the
        // other titles are fixed literals; a title that matches none of them is ignored.
        when (response.first) {
            application.getString(R.string.all_results_search_tab_title) -> {
                // Only this tab reports emptiness: an empty all-results list sets noResults and
                // publishes nothing else.
                if (response.second.moduleList.isEmpty()) {
                    noResults.value = true
                } else {
                    searchResults.value = RequestResult.Success(response.second)
                    allTabResults.value = RequestResult.Success(response.second)
                }
            }
            "Quiz" -> {
                // An empty category list is skipped rather than published, so an observer of that
                // tab keeps the value it last received.
                if (response.second.moduleList.isNotEmpty()) {
                    quizResults.value = RequestResult.Success(response.second)
                }
            }
            "Notes" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    notesResults.value = RequestResult.Success(response.second)
                }
            }
            "Test" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    testResults.value = RequestResult.Success(response.second)
                }
            }
            "Live Class" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    liveClassResults.value = RequestResult.Success(response.second)
                }
            }
            "Doubt Class" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    doubtClassResults.value = RequestResult.Success(response.second)
                }
            }
            "Video" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    videoResults.value = RequestResult.Success(response.second)
                }
            }
            "Practice" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    practiceResults.value = RequestResult.Success(response.second)
                }
            }
            "Lesson" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    lessonResults.value = RequestResult.Success(response.second)
                }
            }
            "Multilang Video" -> {
                if (response.second.moduleList.isNotEmpty()) {
                    multilangVideoResults.value = RequestResult.Success(response.second)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Errors are only printed, so nextActivityData keeps its previous value when the lookup fails.
     */
    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                val data = activityRepository.getNextActivityData(courseId = courseId)
                nextActivityData.value = data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resets the query, clears the repository's lists and disposes any pending download-state
     * refresh, so its result is not delivered after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        searchQuery = ""
        courseSearchRepository.clearLists()
        disposables.dispose()
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonSubModuleClickedData.value = lessonSubModuleClickedBundle
    }

    fun updateModuleDownloadState() {
        // Null unless allTabResults currently holds a Success, so nothing is sent while a search
        // is loading or has failed, or before any search has run.
        val moduleList: ArrayList<Any>? =
            allTabResults.value?.takeIf { it is RequestResult.Success }?.let {
                (it as RequestResult.Success).data as ModuleListViewType
            }?.moduleList
        moduleList?.let {
            // Work runs on the io scheduler and results come back on the main thread, where
            // LiveData values may be set directly; the error lambda resolves to the Throwable
            // overload below because it is the more specific match.
            val disposable = courseSearchRepository.updateModuleDownloadState(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onGetUpdatedModuleListSuccess(it) }, { onGetUpdatedModuleListSuccess(it) })
            // Tracked so that onCleared can dispose it.
            disposables.add(disposable)
        }
    }

    private fun onGetUpdatedModuleListSuccess(response: Any) {
        // Reads the current value again, because it may have changed while the refresh was
        // running.
        val success = allTabResults.value
        if (success is RequestResult.Success<*>) {
            val result = success.data as ModuleListViewType
            // Mutates the existing ModuleListViewType, which searchResults also references, so
            // both LiveData see the new list.
            result.moduleList = response as ArrayList<Any>
            // A new Success wrapper is set so that observers are notified, even though the data
            // object inside it is the same.
            allTabResults.value = RequestResult.Success(result)
            // Only the four class and video categories are refreshed from the updated list; the
            // quiz, notes, test, practice and lesson tabs keep their search-time values.
            distributeModules(result)
        }
    }

    // Failure of the download-state refresh: the all-results tab carries the error
    private fun onGetUpdatedModuleListSuccess(error: Throwable) {
        allTabResults.value = RequestResult.Error(error)
    }

    /**
     * Example: modules [Video, Quiz, Video, Live Class] give videoResults two items and
     * liveClassResults one item. doubtClassResults and multilangVideoResults keep their old values
     * because their lists are empty, and the Quiz item is dropped, as is any item that is not a
     * ModuleItemViewType.
     */
    private fun distributeModules(result: ModuleListViewType) {
        val liveClassList = ArrayList<Any>()
        val doubtClassList = ArrayList<Any>()
        val videoClassList = ArrayList<Any>()
        val multilangVideoClassList = ArrayList<Any>()

        result.moduleList.forEach { module ->
            if (module is ModuleItemViewType) {
                when (module.type) {
                    "Live Class" -> liveClassList.add(module)
                    "Doubt Class" -> doubtClassList.add(module)
                    "Video" -> videoClassList.add(module)
                    "Multilang Video" -> multilangVideoClassList.add(module)
                }
            }
        }

        val liveClassModuleListViewType = ModuleListViewType()
        if (liveClassList.isNotEmpty()) {
            liveClassModuleListViewType.moduleList = liveClassList
            liveClassResults.value = RequestResult.Success(liveClassModuleListViewType)
        }

        val doubtClassModuleListViewType = ModuleListViewType()
        if (doubtClassList.isNotEmpty()) {
            doubtClassModuleListViewType.moduleList = doubtClassList
            doubtClassResults.value =
                RequestResult.Success(doubtClassModuleListViewType)
        }
        val videoClassModuleListViewType = ModuleListViewType()
        if (videoClassList.isNotEmpty()) {
            videoClassModuleListViewType.moduleList = videoClassList
            videoResults.value = RequestResult.Success(videoClassModuleListViewType)
        }

        val multilangVideoClassModuleListViewType = ModuleListViewType()
        if (multilangVideoClassList.isNotEmpty()) {
            multilangVideoClassModuleListViewType.moduleList = multilangVideoClassList
            multilangVideoResults.value =
                RequestResult.Success(multilangVideoClassModuleListViewType)
        }
    }
}
