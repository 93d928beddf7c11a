/*
 * Holds the onboarding screens' shared state for choosing exam targets, as LiveData fields that
 * screens observe, and runs repository calls on viewModelScope. fetchEnrolledTargets loads the
 * enrolled list and records its ids. addExam and removeExam then edit that list locally and
 * republish it through enrolledExams and examCount. updateTargets posts the chosen ids together
 * with the ids recorded by the last fetch, so a fetch should come first. Each request call
 * publishes Loading, then Success or Error, on its own LiveData.
 */
package app.onboarding2

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.models.onboarding.models.AllExamCategoryItem
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import models.RequestExamEvent
import targets.AddTargetEvent
import targets.AddTargetWithAnalyticsEvent
import targets.OnboardingTarget
import presenter.BasePresenter

class OnboardingSharedViewModel(private val resources: Resources) : ViewModel(), BasePresenter {
    private var job: Job? = null
    val repository = OnboardingRepo(resources)
    val suggestionRepository = ExamSelectionRepo()
    val examCount = MutableLiveData<Int>()
    val resetTrigger = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    val searchDone = MutableLiveData<Boolean>()
    /**
     * After a fetch this is the same list object that enrolledExams holds, so addExam and
     * removeExam change what observers already received.
     */
    var selectedExams: MutableList<Any> = mutableListOf()

    fun triggerReset() {
        resetTrigger.value = true
    }

    val searchResult = MutableLiveData<RequestResult<Any>>()
    val cancelResult = MutableLiveData<RequestResult<Any>>()
    val categoryClickedEvent = MutableLiveData<OnboardingCategoryClickedEvent>()
    val allExamCategory = MutableLiveData<AllExamCategoryItem>()
    val examEvent = MutableLiveData<RequestExamEvent>()
    val enrolledExams = MutableLiveData<List<Any>>()
    val enrolledIds = mutableListOf<String>()
    val targetUpdateResult = MutableLiveData<RequestResult<Any>>()
    /**
     * addExam appends without duplicates, but removeExam rebuilds this list from the remaining
     * exams. An id shared by two remaining exams then appears twice.
     */
    var selectedSuperGroupIds: MutableList<String> = mutableListOf()
        private set

    fun fetchEnrolledTargets() {
        viewModelScope.launch {
            try {
                val resp = repository.getEnrolledTargets()
                selectedExams = resp
                enrolledIds.clear()
                // Every element is cast to OnboardingTarget. An element of another type throws,
                // and the catch below leaves selectedExams replaced, enrolledIds partly filled and
                // enrolledExams unchanged.
                resp.forEach { it as OnboardingTarget
                    // Ids are appended after clearing the previous ones, so fetching again does not
                    // repeat them.
                    enrolledIds.add(
                        it.id
                    )
                }
                enrolledExams.value = resp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun searchExams(query: String, isSearch: Boolean) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so value can be set directly.
                searchResult.value = RequestResult.Loading("loading")
                val response = repository.getSearchTargetResponse(query, isSearch)
                searchResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    fun requestNewExam(examName: String) {
        viewModelScope.launch {
            try {
                newExamResult.value = RequestResult.Loading("Loading")
                val result = repository.postRequestNewExam(examName)
                newExamResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                newExamResult.value = RequestResult.Error(e)
            }
        }
    }

    fun updateTargets(targetSelectedIDList: ArrayList<String>) {
        viewModelScope.launch {
            try {
                targetUpdateResult.value = RequestResult.Loading("Loading")
                // enrolledIds changes only when a fetch succeeds, not in addExam or removeExam.
                // The repository therefore receives the enrollment from the last fetch next to the
                // new selection.
                val result = repository.postTargetsAddDelete(targetSelectedIDList, enrolledIds)
                // A failed page suggestion lookup does not fail the target update.
                try {
                    val pageSuggestion = suggestionRepository.getDashboardPageSuggestions()
                    applyPageSuggestion(pageSuggestion)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Success is posted only after the suggestion step, so an observer that reacts to
                // it finds any AppPreferences update already made.
                targetUpdateResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                targetUpdateResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onCategoryClicked(superGroup: OnboardingCategoryClickedEvent) {
        categoryClickedEvent.value = superGroup
    }

    /**
     * Declared below requestNewExam but set up when the object is built, so it exists before any
     * method can run.
     */
    val newExamResult = MutableLiveData<RequestResult<Any>>()

    fun removeExam(examRemovedEvent: AddTargetWithAnalyticsEvent) {
        val exam = OnboardingTarget(examRemovedEvent.id)
        exam.name = examRemovedEvent.name
        exam.icon = examRemovedEvent.icon
        exam.superGroups = examRemovedEvent.superGroups
        exam.description = examRemovedEvent.status
        // Removal uses the list's equality against a newly built object; if no element compares
        // equal, nothing is removed and the list is published unchanged.
        selectedExams.remove(exam)
        selectedSuperGroupIds = collectSuperGroupIds()
        enrolledExams.value = selectedExams
        // The count comes from the event, not from the size of selectedExams.
        examCount.value = examRemovedEvent.count
    }

    private fun collectSuperGroupIds(): ArrayList<String> {
        val ids: ArrayList<String> = arrayListOf()
        selectedExams.forEach {
            if (it is OnboardingTarget) {
                it.superGroups?.forEach { info -> ids.add(info.id) }
            }
        }
        return ids
    }

    fun cancelRequest() {
        job?.cancel()
        cancelResult.value = RequestResult.Loading("Loading")
    }

    fun addExam(examAddedEvent: AddTargetEvent) {
        val exam = OnboardingTarget(examAddedEvent.id)
        exam.name = examAddedEvent.name
        exam.icon = examAddedEvent.icon
        exam.superGroups = examAddedEvent.superGroups
        exam.description = examAddedEvent.subtitle
        exam.status = examAddedEvent.status
        selectedExams.add(exam)
        examAddedEvent.superGroups?.forEach { info ->
            if (!selectedSuperGroupIds.contains(info.id)) {
                selectedSuperGroupIds.add(info.id)
            }
        }
        enrolledExams.value = selectedExams
        examCount.value = examAddedEvent.count
    }

    /**
     * Acts only on a successful response whose page is goalSelectionPage, and then always stores
     * that page name. A goal id is stored only when there is exactly one: ids ["a"] saves "a",
     * while ids ["a","b"] save only the page.
     */
    private fun applyPageSuggestion(response: PageSuggestionResponse) {
        if (response.success) {
            val pageInfo = response.data.pageInfo
            if ("goalSelectionPage" == pageInfo.page) {
                if (pageInfo.ids.size == 1) {
                    AppPreferences.setSelectedGoalId(pageInfo.ids[0])
                }
                AppPreferences.setDashboardPageSuggestion(pageInfo.page)
            }
        }
    }
}
