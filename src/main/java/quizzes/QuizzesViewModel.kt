/*
 * Holds the quizzes screen's state: it loads pages of quiz list data through QuizzesRepo into
 * dataResult and reacts to taps on live-test cards. fetchQuizzes keeps offset and pageSize between
 * calls, so load-more requests move through pages. A live test in REGISTER state is registered
 * through an Rx stream. On success, the repository's cached list is rewritten with that test
 * marked REGISTERED and republished on dataResult. The start, check and view-result states are
 * forwarded to their own LiveData for the screen to act on.
 */
package quizzes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.Listener
import app.network.api.LivePanelListener
import com.dornerio.tbapp.android.ui.activities.quizzes.models.QuizzesDataResponse
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class QuizzesViewModel : ViewModel(), LivePanelListener, Listener {

    val repository: QuizzesRepo = QuizzesRepo()

    /**
     * Carries Loading, the repository's result or the thrown error. updateLivePanel also
     * republishes the edited list here.
     */
    val dataResult = MutableLiveData<RequestResult<Any>>()
    val startLiveData = MutableLiveData<LivePanelDataWrapper>()
    val checkLiveData = MutableLiveData<LivePanelDataWrapper>()
    val viewResultLiveData = MutableLiveData<LivePanelDataWrapper>()
    /**
     * Kept separate from dataResult and used only for the outcome of a live-test registration.
     * Only this class can swap the LiveData object itself.
     */
    var resultState = MutableLiveData<RequestResult<Any>>()
        private set

    /**
     * Paging cursor and page size shared by all fetchQuizzes calls. Both persist for the life of
     * the ViewModel.
     */
    var offset = 0
    var pageSize = 10
    val loadingLiveData = MutableLiveData<Boolean>()

    fun fetchQuizzes(
            filters: Map<String, List<String>>?, isRetry: Boolean,
            isPaginated: Boolean, isResume: Boolean, currentAffairs: Boolean, examName: String, parentType: String
    ) {
        // viewModelScope cancels the request when the ViewModel is cleared. It runs on the main
        // dispatcher, which the .value assignments below need.
        viewModelScope.launch {
            try {
                // Paginated loads post no Loading, so observers keep the last Success value until
                // the next page arrives.
                if (!isPaginated) dataResult.value = RequestResult.Loading("")
                // A first-page load (new filters, a retry) restarts paging, and a live-test
                // load-more keeps the offset. Example: with pageSize 10, two load-mores after a
                // reset give offset 20. Otherwise offset only moves on a load-more.
                if (isRetry) {
                    offset = 0
                    pageSize = 10
                } else if (isPaginated && !isResume) {
                    offset += pageSize
                }
                val result = repository.getQuizzesResponse(filters, offset, pageSize, isRetry,
                        isResume, currentAffairs, examName, parentType)
                dataResult.value = RequestResult.Success(result)
            } catch (e: Throwable) {
                dataResult.value = RequestResult.Error(e)
            }
        }
    }

    fun hasMoreQuizzes() = repository.getHasFilters()

    /**
     * Subscribes on the io scheduler and delivers on the main thread, which onRegisterSuccess and
     * postError need because they set LiveData through .value.
     */
    private fun registerLiveTest(liveTest: LivePanelDataWrapper, position: Int) {
        repository.observeLivePanel(liveTest.id, liveTest.liveTest.isTypeQuiz)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { data -> onRegisterSuccess(position, liveTest, data) },
                        { e -> onRegisterError(e) }
                )
    }

    private fun onRegisterSuccess(
            position: Int,
            liveTest: LivePanelDataWrapper,
            data: Any
    ) {
        // The list is updated before resultState reports success, so an observer of resultState
        // already finds the REGISTERED status in dataResult.
        updateLivePanel(data, position)
        resultState.value = RequestResult.Success(liveTest)
    }

    private fun onRegisterError(e: Throwable) {
        postError(e)
    }

    private fun postError(e: Throwable) {
        resultState.value = RequestResult.Error(e)
    }

    // Marks the live test at the given position as registered in the cached list
    private fun updateLivePanel(response: Any, position: Int) {
        val list: ArrayList<Any> = ArrayList()

        // Copies the cached items so the list can be edited. This requires that an earlier fetch
        // left cached data in the repository, since the !! throws otherwise.
        val data: QuizzesDataResponse = repository.getCachedQuizzesData()!!
        data.itemList.forEach {
            list.add(it)
        }

        var livePanelWrapperList: MutableList<LivePanelDataWrapper> = ArrayList()
        // Only the first LivePanelWrapper in the list is edited, and first() throws if there is
        // none. Each of its entries is rebuilt as a new LivePanelDataWrapper with the same fields.
        list.filterIsInstance<LivePanelWrapper>().first().also { wrapper ->
            wrapper.livePanelList.forEach { liveTest ->
                val item = LivePanelDataWrapper(
                        liveTest.id, liveTest.title, liveTest.startTime, liveTest.endTime,
                        liveTest.currentTIme, liveTest.availableTill, liveTest.courseID,
                        liveTest.liveTest, liveTest.type, liveTest.status, liveTest.isAnalysisGenerated, liveTest.analysisAfter
                )
                livePanelWrapperList.add(item)
            }
        }.also {
            // position indexes this wrapper's live-panel list, not the whole item list. Example:
            // position 2 replaces the third live test with a copy whose status is REGISTERED.
            it.copy().also { wrapper ->
                livePanelWrapperList[position] = livePanelWrapperList[position].copy(status = LiveStatusConstants.REGISTERED)
                // The new wrapper replaces the old one at the old one's index. The changed status
                // makes them unequal under ItemDiffCallback, so the row is replaced rather than
                // rebound.
                LivePanelWrapper(livePanelWrapperList).also { newWrapper ->
                    list[list.indexOf(it)] = newWrapper
                    dataResult.value = RequestResult.Success(list)
                    // Writing the edited list back to the cache means a later updateLivePanel call
                    // starts from the registered state.
                    repository.getCachedQuizzesData()!!.itemList = list
                }
            }
        }
    }

    /**
     * Only ever set to true; nothing in this class resets it.
     */
    override fun onEvent() {
        loadingLiveData.value = true
    }

    /**
     * Routes a live-test tap by its current status, and any other status is ignored. REGISTER
     * triggers a network registration, while the other three only publish the test for the screen.
     */
    override fun onLivePanelData(liveTest: LivePanelDataWrapper, position: Int) {
        when {
            liveTest.status == LiveStatusConstants.REGISTER -> registerLiveTest(liveTest, position)
            liveTest.status == LiveStatusConstants.START -> startLiveData.value = liveTest
            liveTest.status == LiveStatusConstants.CHECK -> checkLiveData.value = liveTest
            liveTest.status == LiveStatusConstants.VIEW_RESULT -> viewResultLiveData.value = liveTest
        }
    }

    // The quizzes screen (QuizzesFragment) reads the LiveData above by these names.

    val resultLiveData: MutableLiveData<RequestResult<Any>> get() = dataResult

    val testLiveData: MutableLiveData<LivePanelDataWrapper> get() = startLiveData

    val promoLiveData: MutableLiveData<LivePanelDataWrapper> get() = checkLiveData

    val analysisLiveData: MutableLiveData<LivePanelDataWrapper> get() = viewResultLiveData

    val requestResultLiveData: MutableLiveData<RequestResult<Any>> get() = resultState

    /** Set when the list's filter item is tapped (Listener.onEvent): the screen opens the filters. */
    val filterRequestLiveData: MutableLiveData<Boolean> get() = loadingLiveData

    /**
     * Reads repository.getHasFilters() through hasMoreQuizzes, so it is the same value under a
     * third name.
     */
    val isFilterApplied: Boolean get() = hasMoreQuizzes()
}
