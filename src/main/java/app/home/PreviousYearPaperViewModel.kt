/*
 * Holds the state of the previous-year paper screens and loads it through the repository. Each
 * fetch runs in viewModelScope on the main dispatcher and posts a RequestResult Success or Error,
 * sometimes after a Loading, to a LiveData the screen observes. Feedback submission alone goes
 * through RxJava, and onCleared disposes its collected subscriptions. Some calls must come in
 * order: setYearAndTarget and setTestId store state that getOnResumeIndividualYear and
 * getTestDetails read and then reset. Several fetches share one LiveData, so testListResult and
 * individualYearTargetsResult hold whichever call finished last.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import messages.Event2
import app.toast.SingleLiveEvent
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.exam.ExamOverviewResponse
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class PreviousYearPaperViewModel(private val pypRepo: PreviousYearPaperRepo) : ViewModel() {
    /**
     * Receives the repository's value as is, without a RequestResult wrapper, so it carries no
     * loading or error state.
     */
    val superGroupTargets = MutableLiveData<TargetSuperGroupResponse>()
    val filtersResult = MutableLiveData<RequestResult<*>>()
    val paperDataResult = MutableLiveData<RequestResult<Any>>()
    val individualYearTargetsResult = MutableLiveData<RequestResult<*>>()
    val superGroupResult = MutableLiveData<RequestResult<*>>()
    val pdfResult = MutableLiveData<RequestResult<*>>()
    val languagesResult = MutableLiveData<RequestResult<*>>()
    var paperItems: MutableList<Any> = mutableListOf()
    var selectedLanguage = LanguageView(-1, "English",false,"")
    var selectedYearIndex = -1
    val eventsResult = MutableLiveData<Event2<PaperUiEvent>>()

    /**
     * Errors and feedbacks go to the same LiveData, so observers must tell a Throwable from a
     * Feedbacks by its type.
     */
    private fun postError(error: Throwable) {
        feedbackLiveData?.setValue(error)
    }

    private fun postFeedbacks(feedbacks: Feedbacks) {
        feedbackLiveData?.setValue(feedbacks)
    }

    /**
     * Null and empty both count as "no test": getTestDetails returns early on either, and it puts
     * back "" once its fetch ends.
     */
    private var testId: String? = ""
    private val feedbackRepo = CommonFeedbackRepository()
    private val disposables = CompositeDisposable()
    val targetListResult = MutableLiveData<RequestResult<Any>>()
    val loadingStatus = MutableLiveData<RequestResult<Any>>()
    val testListResult = MutableLiveData<RequestResult<Any>>()
    val searchTerms = SingleLiveEvent<String>()
    private var searchJob: Job? = null
    val overviewTitleResult = MutableLiveData<String>()
    val filterQuery = MutableLiveData<String>()
    val termsResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Maps a year, which may be null, to the skip offset reached for it. applyFilters empties it
     * because offsets from earlier filters no longer apply.
     */
    private val storeYearAndSkip = HashMap<Int?, Int>()
    /**
     * -1 means unset. getOnResumeIndividualYear and getTestDetails both read this field and reset
     * it.
     */
    private var selectedTargetIndex: Int = -1
    /**
     * 0 means unset for getOnResumeIndividualYear's guard. A null here does not match 0, so it
     * passes that guard.
     */
    private var selectedTargetPosition: Int? = 0

    val feedbackLiveData: MutableLiveData<Any> =MutableLiveData()
    val uploadFormLink: MutableLiveData<String?> = MutableLiveData()

    /**
     * Runs the repository call synchronously on the caller's thread, and assigning value requires
     * the main thread.
     */
    fun fetchSuperGroupTargets(force: Boolean, superGroupSequence: Int) {
        superGroupTargets.value =
            pypRepo.selectSuperGroup(force, superGroupSequence)
    }

    fun applyFilters(targetId: String, isPost: Boolean, filterData: String) {
        val selectedFilterIds =
            pypRepo.setFilterQuery(isPost, filterData)
        // Observers get "" rather than null when the repository returns no filter ids.
        filterQuery.value = selectedFilterIds ?: ""
        storeYearAndSkip.clear()
        // The joined filter ids are passed as the startDate argument. fromPagination is false, so
        // no Loading is posted before the first page (skip 0, limit 5) arrives.
        getIndividualYearTargetsList(
            targetId,
            selectedFilterIds,
            null,
            0,
            5,
            false
        )
    }

    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        val disposable = feedbackRepo.getFeedbacks(feedbackRequestParams)
        // Repository work runs on the io scheduler and callbacks on the main thread. That is why
        // setValue, which requires the main thread, is allowed in postFeedbacks and postError. The
        // subscription is kept and disposed when the ViewModel is cleared.
        disposable?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe({ feedbacks ->
            postFeedbacks(
                feedbacks
            )
        }) { error -> postError(error) }?.let { disposables.add(it) }
    }

    /**
     * Clearing disposes the feedback subscriptions. The coroutines in viewModelScope are cancelled
     * by the ViewModel itself.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun getFilters(targetId: String) {
        viewModelScope.launch {
            try {
                filtersResult.value =
                    RequestResult.Loading<Any>(message = "Loading")
                // Fetches the first five years with individual = true, unlike
                // getIndividualYearTargetsList, which passes false.
                val data = pypRepo.getYearsListData(
                    targetId = targetId,
                    startDate = null,
                    endDate = null,
                    skip = 0,
                    limit = 5,
                    individual = true,
                    fromPagination = false
                )
                filtersResult.value =
                    RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                filtersResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }

    fun getIndividualSuperGroupTargets(tsgId: String) {
        viewModelScope.launch {
            try {
                val data = pypRepo.getIndividualSuperGroupTargetResponse(tsgId)
                superGroupResult.value =
                    RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                superGroupResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }

    /**
     * Serves both the first page and later pages. Callers pass skip and limit, which can come from
     * getYearSkip.
     */
    fun getIndividualYearTargetsList(
        targetId: String,
        startDate: String?,
        endDate: Int?,
        skip: Int,
        limit: Int,
        fromPagination: Boolean?
    ) {
        viewModelScope.launch {
            try {
                // Loading is posted only when paginating; null and false skip it, so the first
                // load shows no spinner.
                if (fromPagination == true) {
                    individualYearTargetsResult.value =
                        RequestResult.Loading<Any>(message = "Loading")
                }
                val data = pypRepo.getYearsListData(
                    targetId = targetId,
                    startDate = startDate,
                    endDate = endDate,
                    skip = skip,
                    limit = limit,
                    individual = false,
                    fromPagination = fromPagination
                )
                individualYearTargetsResult.value =
                    RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                individualYearTargetsResult.value =
                    RequestResult.Error<Any>(ex)
            }

        }
    }

    /**
     * Posts Loading, then the languages the repository returns for this type and resource id.
     */
    fun getLang(type: String, Rid: String) {
        viewModelScope.launch {
            try {
                languagesResult.value =
                    RequestResult.Loading<Any>("Loading")
                val data =
                    pypRepo.getPdfLanguage(type,Rid)
                languagesResult.value =
                    RequestResult.Success(data)

            } catch (ex: Exception) {
                ex.printStackTrace()
                languagesResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }

    /**
     * Reloads one year's list using the position and index stored by setYearAndTarget. It does
     * nothing unless both were set.
     */
    fun getOnResumeIndividualYear(
        targetId: String,
        startDate: String?,
        xAPI: Int,
        indicate: Boolean?
    ) {
        if (selectedTargetIndex == -1 || selectedTargetPosition == 0)
                return
        viewModelScope.launch {
            try {
                // A null startDate is sent as "".
                val data = pypRepo.getIndividualYearsListData(
                    targetId, startDate.orEmpty(), selectedTargetPosition, selectedTargetIndex, 1,
                    false, indicate, true
                )
                individualYearTargetsResult.value =
                    RequestResult.Success(data)
                // The stored selection is reset only on success, so a later resume repeats the
                // call only if this one failed.
                selectedTargetIndex = -1
                selectedTargetPosition = 0


            } catch (ex: Exception) {
                ex.printStackTrace()
                individualYearTargetsResult.value = RequestResult.Error<Any>(ex)

            }
        }

    }

    /**
     * Same Loading, Success, Error sequence as getLang, posted to pdfResult.
     */
    fun getPDFfromResourceId(type: String, Rid: String) {
        viewModelScope.launch {
            try {
                pdfResult.value =
                    RequestResult.Loading<Any>("Loading")
                val data =
                    pypRepo.getPdf(type, Rid)
                pdfResult.value =
                    RequestResult.Success(data)

            } catch (ex: Exception) {
                ex.printStackTrace()
                pdfResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }


    fun getPreviousYearPaperData() {
        viewModelScope.launch {
            try {
                val data = pypRepo.getPypSectionWiseData()
                paperDataResult.value =
                    RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                paperDataResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }

    /**
     * Delegates to the repository; nothing in this class stores a year count.
     */
    fun getStoredYearCount() = pypRepo.getSelectedIndex()

    /**
     * Years that were never stored give 0. For example, after putYearSkip(2019, 10),
     * getYearSkip(2019) is 10 and getYearSkip(2020) is 0.
     */
    fun getYearSkip(year: Int?): Int {
        return storeYearAndSkip[year] ?: 0
    }

    /**
     * Posts the exam results first, then records the query on the IO dispatcher under the key
     * "pyp". The term is saved only after a successful fetch.
     */
    fun getTargetList(query: String, skip: Int) {
        viewModelScope.launch {
            try {
                val data = pypRepo.getExamData(query, skip)
                targetListResult.value =
                    RequestResult.Success(data)
                // A failure while saving is caught by the same handler, so an Error then replaces
                // the Success just posted.
                withContext(Dispatchers.IO) { pypRepo.saveSearchTerm(query, "pyp") }
            } catch (ex: Exception) {
                ex.printStackTrace()
                targetListResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }

    /**
     * Reads the saved terms off the main thread and posts them with no Loading step.
     */
    fun getTerms() {
        viewModelScope.launch {
            try {
                val data = withContext(Dispatchers.IO) { pypRepo.getSearchTerms() }
                termsResult.value =
                    RequestResult.Success(data)
            } catch (e: Exception) {
                termsResult.value =
                    RequestResult.Error<Any>(e)
            }
        }
    }

    /**
     * Needs setTestId and setYearAndTarget to have run first, or it returns without posting
     * anything.
     */
    fun getTestDetails() {
        if (testId.isNullOrEmpty() || selectedTargetIndex == -1) return
        viewModelScope.launch {
            try {
                val data = pypRepo.getTestInfo(testId!!, selectedTargetIndex)
                testListResult.value =
                    RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                testListResult.value =
                    RequestResult.Error<Any>(ex)
            }
            // Runs after both success and failure, so each stored test and index is used for one
            // fetch only. After this, a getOnResumeIndividualYear call returns early until
            // setYearAndTarget runs again.
            testId = ""
            selectedTargetIndex = -1
        }
    }

    /**
     * Posts to testListResult, the same LiveData that getTestDetails and getUnlockState use.
     */
    fun getTestList(query: String, skip: Int) {
        viewModelScope.launch {
            try {
                val data =
                    pypRepo.getTestListData(query, skip)
                testListResult.value =
                    RequestResult.Success(data)

            } catch (ex: Exception) {
                ex.printStackTrace()
                testListResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }

    fun getToolbarTitle(targetId: String) {
        viewModelScope.launch {
            try {
                val data =
                    pypRepo.getTargetTitle(targetId)
                // Reads the title from the nested overview data. An exception raised here lands in
                // the catch below.
                val title = data.overViewData.overView.title
                overviewTitleResult.value = title
            } catch (ex: Exception) {
                // the title is left unchanged on failure
            }
        }
    }

    /**
     * Fetches the section items for the term from skip 0 with the flag true, and posts them as a
     * test list.
     */
    fun getUnlockState(searchedTerm: String) {
        viewModelScope.launch {
            try {
                val data = pypRepo.getSectionItemsData(searchedTerm, 0, true)
                testListResult.value =
                    RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                testListResult.value =
                    RequestResult.Error<Any>(ex)
            }
        }
    }

    /**
     * Builds a new upload view type only to read its form link, then posts that link.
     */
    fun loadUploadFormLink() {
        val link = PreviousYearPaperUploadViewType().let { upload ->
            upload.getPreviousYearPaperUploadGoogleFormLink()
        }
        uploadFormLink.value = link
    }

    /**
     * Cancels any running search job and posts Loading to loadingStatus.
     */
    fun cancelSearch() {
        searchJob?.cancel()
        loadingStatus.value =
            RequestResult.Loading<Any>("Loading")
    }

    /**
     * The skip value becomes the target position and yearCount becomes the target index. Both are
     * then read by getOnResumeIndividualYear, and the index also by getTestDetails.
     */
    fun setYearAndTarget(yearCount: Int, skip: Int?) {
        selectedTargetPosition = skip
        selectedTargetIndex = yearCount
    }



    /**
     * A later call for the same year overwrites the earlier skip. A null year is a valid key.
     */
    fun putYearSkip(xAPI: Int?, skip: Int) {
        storeYearAndSkip[xAPI] = skip
    }

    fun setTestId(id: String?) {
        testId = id
    }
    /**
     * The states posted to eventsResult, wrapped in Event2.
     */
    sealed class PaperUiEvent {
        object Idle : PaperUiEvent()
        object Dismissed : PaperUiEvent()
    }

    /** The year-wise papers of a target (the screens' name for getIndividualYearTargetsList). */
    fun fetchIndividualYearTargets(
        targetId: String,
        startDate: String?,
        endDate: Int?,
        skip: Int,
        limit: Int,
        fromPagination: Boolean?
    ) = getIndividualYearTargetsList(targetId, startDate, endDate, skip, limit, fromPagination)

    /** The target's title for the toolbar, posted to getToolbarTitleResult. */
    fun fetchToolbarTitle(targetId: String) = getToolbarTitle(targetId)

    /**
     * Returns the same LiveData that getToolbarTitle writes to.
     */
    fun getToolbarTitleResult(): MutableLiveData<String> = overviewTitleResult

    /** The ids of the filters the student applied, joined. */
    fun getFilterData(): MutableLiveData<String> = filterQuery

    /**
     * Its value equals the limit of 5 passed by applyFilters and getFilters.
     */
    companion object {
        /** How many years a target list shows at a time: the page size of the year-list fetches. */
        const val MAX_VISIBLE_YEARS = 5
    }
}
