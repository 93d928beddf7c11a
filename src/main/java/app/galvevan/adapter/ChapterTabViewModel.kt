/*
 * Holds the request state for the tabs of a chapter screen. Each load method launches a coroutine
 * in viewModelScope and posts Loading on its own MutableLiveData. It then awaits a repository call
 * and posts Success or Error. A chapter load failure is also posted on landingState. Observers
 * reach these streams through the getters. The topic and card methods call the repository directly
 * without a coroutine and return its current values. practiceMode is passed into the practice and
 * DrariRo requests, so it must be set before those loads start.
 */
package app.galvevan.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.galvevan.chapter.ChapterRepository
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ChapterTabViewModel(val repository: ChapterRepository) : ViewModel() {
    // LiveData
    private val landingState = MutableLiveData<RequestResult<Any>>()
    private val practiceLandingState = MutableLiveData<RequestResult<Any>>()
    /**
     * The value is read when a request starts, so changing it later does not affect a request
     * already in flight.
     */
    var practiceMode = false
    private val landingTopicsState = MutableLiveData<RequestResult<Any>>()
    private val drariRoTopicsState = MutableLiveData<RequestResult<Any>>()
    /**
     * This is the only state holding a typed BaseResponse of ChapterResponse; the others hold Any.
     */
    private val chapterDataState = MutableLiveData<RequestResult<BaseResponse<ChapterResponse>>>()
    private val drariRoState = MutableLiveData<RequestResult<Any>>()
    private val attemptedLessonsState = MutableLiveData<RequestResult<Any>>()

    // Errors are reported on the landing state
    fun loadChapterData(subjectId: String, chapterId: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so assigning value directly is allowed here.
            chapterDataState.value = RequestResult.Loading("Loading...")
            try {
                // Any exception thrown by the repository, including a network failure, ends up in
                // the catch block below instead of crashing the scope.
                val chapterResponse = repository.getChapter(subjectId, chapterId)
                chapterDataState.setValue(RequestResult.Success(chapterResponse))

            } catch (e: Exception) {
                // A chapter load failure is posted on landingState and also on chapterDataState,
                // so observers of either see the error.
                chapterDataState.setValue(RequestResult.Error(e))
                landingState.setValue(RequestResult.Error(e))
            }
        }
    }
    // Load landing screen data
    fun loadLandingScreenData(
        sectionRequest: SectionRequest,
        examName: String
    ) {
        viewModelScope.launch {
            landingState.value = RequestResult.Loading("Loading...")

            try {
                // The exam name is passed through unchanged. The result is posted as Any, so
                // observers must cast it to whatever the repository returns.
                val data = repository.getChapterPageLessonsTabData(sectionRequest, examName)
                landingState.value = RequestResult.Success(data)
            } catch (e: Exception) {
                landingState.value = RequestResult.Error(e)
            }
        }
    }
    /**
     * This returns the mutable holder itself, so callers can also set values that other observers
     * will see.
     */
    fun getAttemptedLessonsState(): MutableLiveData<RequestResult<Any>> {
        return attemptedLessonsState
    }
    // Fetch landing topics
    fun fetchLandingTopics(): List<Any> {
        // The repository is called twice, so the posted value and the returned list come from
        // separate calls.
        landingTopicsState.value = RequestResult.Success(repository.getNoteTopicCards())
        return repository.getNoteTopicCards()
    }

    // get landing topics
    fun getLandingTopics(): ArrayList<Topic>? {
        // This may return null, and callers must handle that case.
        return repository.getVisibleNoteTopics()
    }

    // Landing screen state
    fun getLandingState(): MutableLiveData<RequestResult<Any>> {
        return landingState
    }

    // Load practice landing screen data
    fun loadPracticeLandingScreenData(sectionRequest: SectionRequest) {
        viewModelScope.launch {
            // Loading is posted before the request starts.
            practiceLandingState.value = RequestResult.Loading<Any>("Loading...")
            try {
                // The practiceMode value at this moment picks the variant of the practice tab data
                // to request.
                val data = repository.getChapterPagePracticeTabData(sectionRequest, practiceMode)
                practiceLandingState.setValue(RequestResult.Success(data))
            } catch (e: Exception) {
                practiceLandingState.setValue(RequestResult.Error(e))
            }
        }
    }

    fun getPracticeLandingState(): MutableLiveData<RequestResult<Any>> {
        return practiceLandingState
    }

    // Get practice topics
    fun getPracticeTopics(): List<Any> {
        return repository.getPracticeTopicCards()
    }

    // Get practice topic list
    fun getPracticeTopicList(): ArrayList<Topic>? {
        return repository.getVisiblePracticeTopics()
    }


    // Load study notes screen data
    fun loadDrariRoScreenData(sectionRequest: SectionRequest, examName: String) {
        viewModelScope.launch {

            drariRoState.value = RequestResult.Loading("Loading...")

            try {
                // Like the practice load, this request depends on the current practiceMode as well
                // as the exam name.
                val data = repository.getChapterPageDrariRoTabData(
                    sectionRequest,
                    examName,
                    practiceMode
                )
                drariRoState.setValue(RequestResult.Success(data))
            } catch (e: Exception) {
                drariRoState.setValue(RequestResult.Error(e))
            }
        }
    }

    // Fetch study notes topics
    fun fetchDrariRoTopics(): List<Any> {
        // As with the landing topics, the posted Success value and the returned list come from two
        // separate repository calls.
        drariRoTopicsState.value = RequestResult.Success(repository.getLessonTopicCards())
        return repository.getLessonTopicCards()
    }

    // get study notes topics
    fun getDrariRoTopics(): ArrayList<Topic>? {
        return repository.getVisibleLessonTopics()
    }

    // Study notes screen state
    fun getDrariRoState(): MutableLiveData<RequestResult<Any>> {
        return drariRoState
    }

    // Get chapter display name
    fun getChapterDisplayName(chapter: Chapter?, hours: Int?): String {
        // A null chapter or null hours value is passed straight to the repository, which builds
        // the text.
        return repository.getChapterSummaryTextFor(chapter, hours)
    }

    // Handle tab selection
    fun onTabSelected(position: Int) {
    }

    fun loadAttemptedLessons() {
        viewModelScope.launch {
            // Loading is posted here with an empty message instead of "Loading...".
            attemptedLessonsState.value = RequestResult.Loading("")
            try {
                val attemptedLessons = repository.getAttemptedLessons()
                // The Success value carries whatever the repository returns, typed as Any.
                attemptedLessonsState.value = RequestResult.Success(attemptedLessons)
            } catch (e: Exception) {
                attemptedLessonsState.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * This exposes the same holder that loadChapterData writes to, including its error values.
     */
    fun getChapterDataState(): MutableLiveData<RequestResult<BaseResponse<ChapterResponse>>> {
        return chapterDataState
    }
}
