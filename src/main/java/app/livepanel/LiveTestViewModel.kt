/*
 * Drives a panel of live tests by fetching from repositories in coroutines and posting each
 * outcome into dalbeNexResult as Loading, Success or Error. Full loads, category taps, type taps
 * and the exam filter replace that list outright, a registration patches one row, and the banner
 * fetch inserts an entry at its head. pageOffset records how far the list has been paged:
 * scrolling raises it, category and type taps reset it to 0, and a silent refresh uses it to size
 * the request. Row taps are routed by status either to a network registration through RxJava or to
 * one of three private LiveData slots, which resetState clears.
 */
package app.livepanel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.AppPreferences
import app.network.api.LivePanelListener
import app.testseries.livepanel.LivePanelRepository
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AppBannerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * Backs the live test panel, holding one list in dalbeNexResult that categories, filters, paging
 * and banners each replace or patch.
 */
class LiveTestViewModel(private val resources: Resources) : ViewModel(),
    LivePanelListener, LivePanelClickListeners {
    /**
     * Receives failures of actions that leave the current list in place; failures of full and
     * category loads go into dalbeNexResult instead.
     */
    private val errorState = MutableLiveData<RequestResult<Any>>()
    private val liveTestRepository = LiveTestRepo(resources)
    val dalbeNexResult = MutableLiveData<RequestResult<Any>>()
    private val liveTestActions = LivePanelRepository(resources)
    /**
     * Holds the registration subscriptions so that onCleared can dispose of them together with the
     * ViewModel.
     */
    private val disposables = CompositeDisposable()
    var pageOffset = 0L
        private set
    /**
     * Replaced from the repository after each successful full load in getDalbeNexData.
     */
    var categories = mutableListOf<Any>()
    val appBanner = MutableLiveData<AppBannerData>()
    /**
     * Created on the first getTestBanners call, so its initialization state is the guard that
     * fetches banners only once per ViewModel.
     */
    private lateinit var appBannerRepository: AppBannerRepository
    val pagerPosition = MutableLiveData<LoopingPagerPosition>()
    val loadingMore = MutableLiveData<Boolean>()
    private val startedLiveTest = MutableLiveData<LivePanelDataWrapper>()
    private val checkedLiveTest = MutableLiveData<LivePanelDataWrapper>()
    private val viewResultTest = MutableLiveData<LivePanelDataWrapper>()
    /**
     * Reset to "All" by a category tap and set to the tapped type by onItemClicked.
     */
    var examFilter = "All"
    val categoryLoading = MutableLiveData<Boolean>()
    var selectedCategory: String? = "Recommended"
    val endReached = MutableLiveData<Boolean>()

    private fun postError(e: Throwable) {
        errorState.value = RequestResult.Error(e)
    }

    /**
     * Copies the list instead of editing it, so observers receive a new list object, and replaces
     * the row at index with a copy marked REGISTERED. This runs only when the list is in Success.
     * The index comes from onLivePanelData, so it must still point at a TestSeriesSectionTest, or
     * the cast throws.
     */
    private fun updateItemStatus(item: Any, index: Int) {
        val currentValue = dalbeNexResult.value
        if (currentValue is RequestResult.Success) {
            val currentList = (currentValue.data as MutableList<Any>).toMutableList()
            val currentItem = currentList[index] as TestSeriesSectionTest
            currentList[index] = currentItem.copy(cta = LiveStatusConstants.REGISTERED)
            dalbeNexResult.value = RequestResult.Success(currentList)
        }
    }

    /**
     * Quizzes and tests are registered under different type strings. The call runs on the io
     * scheduler, and its result is handled on the main thread, where LiveData.value may be set.
     */
    private fun registerLiveTest(chapterTest: LivePanelDataWrapper, index: Int) {
        val type = if (chapterTest.liveTest.isTypeQuiz) "liveQuiz" else "liveTest"
        disposables.add(liveTestActions.observeTest(chapterTest.id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateItemStatus(it, index) },
                { postError(it) }
            ))
    }

    fun applyExamFilter(categoryList: MutableList<Any>) {
        viewModelScope.launch {
            try {
                val result = liveTestRepository.applyExamFilter(categoryList)
                dalbeNexResult.value = RequestResult.Success(result)
            } catch (e: Throwable) {
                postError(e)
            }
        }
    }

    /**
     * Shows Loading at once, then reruns the category load for categoryId, which resets the offset
     * to 0.
     */
    fun reloadCategory(categoryId: String) {
        dalbeNexResult.value = RequestResult.Loading("loading")
        categoriesClicked(categoryId, 0)
    }

    fun getDalbeNexData(shouldNotLoading: Boolean) {
        var limit = 10L
        // A silent refresh reloads as many rows as have been paged in so far, so the list keeps
        // its length. With pageOffset 30 it asks for 40 rows, not 10.
        if (shouldNotLoading && pageOffset > 0)
            limit = pageOffset + 10
        viewModelScope.launch {
            try {
                // With shouldNotLoading false, a Loading state is posted first so the screen shows
                // progress. With true, the list is refreshed in place without it.
                if (!shouldNotLoading) {
                    dalbeNexResult.value = RequestResult.Loading("")
                }

                val result = liveTestRepository.getLiveTestData(shouldNotLoading, limit)
                // This is read after the fetch, so categories matches what this load returned.
                categories = liveTestRepository.categories
                dalbeNexResult.value = RequestResult.Success(result)
            } catch (e: Throwable) {
                dalbeNexResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getScrolledItem() {
        // The offset moves by 10 before the request, matching the page size of 10 used by
        // getDalbeNexData. A failed request moves the offset back.
        pageOffset += 10
        viewModelScope.launch {
            try {
                // loadingMore is cleared on both the success and the failure path, so the footer
                // spinner stops either way.
                loadingMore.value = true
                val newData = liveTestRepository.getDalbeNexOnScroll(pageOffset)
                loadingMore.value = false
                val currentValue = dalbeNexResult.value
                if (currentValue is RequestResult.Success) {
                    val currentData = currentValue.data as MutableList<Any>
                    newData.size
                    currentData.size
                }
                // The repository's result replaces the whole list as returned.
                dalbeNexResult.value = RequestResult.Success(newData)
            } catch (e: Throwable) {
                loadingMore.value = false
                pageOffset -= 10
                postError(e)
            }
        }
    }

    fun getTestBanners() {
        if (!::appBannerRepository.isInitialized) {
            appBannerRepository = AppBannerRepository()

            viewModelScope.launch {
                try {
                    val data = appBannerRepository.getTestBannerData(AppPreferences.buildStudentFromPrefs()._id ?: "")

                    // Banners are merged only into a list that has already loaded. If the list is
                    // still Loading or has failed, the fetched banner is not shown.
                    if (dalbeNexResult.value is RequestResult.Success) {
                        // An empty or missing banner list leaves the panel unchanged.
                        if (data.data.isNullOrEmpty()) return@launch

                        val currentValue = dalbeNexResult.value as RequestResult.Success
                        val currentList = currentValue.data as MutableList<Any>
                        // The banner goes in as row 0, ahead of the tests. The existing list is
                        // edited in place and then posted again.
                        currentList.add(0, data)
                        dalbeNexResult.value = RequestResult.Success(currentList)

                        appBanner.value = data
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Packs the banner pager's page and pixel offset into one value, so observers receive both
     * together.
     */
    fun updatePagerPosition(appBannerData: AppBannerData, position: Int, positionOffsetPixels: Int) {
        val pagerPosition = LoopingPagerPosition(
            appBannerData,
            position,
            positionOffsetPixels
        )

        this.pagerPosition.value = pagerPosition
    }

    override fun onViewAllClicked() {
        // Only signals the view; no data is loaded here.
        endReached.value = true
    }

    /**
     * pageOffset and examFilter change only after the fetch succeeds, so a failure leaves both as
     * they were.
     */
    override fun onItemClicked(type: String) {
        viewModelScope.launch {
            try {
                val newData = liveTestRepository.getSelectedTypeTests(type)
                dalbeNexResult.value = RequestResult.Success(newData)
                pageOffset = 0
                examFilter = type
            } catch (e: Throwable) {
                postError(e)
            }
        }
    }

    /**
     * Statuses other than these four are ignored. REGISTER goes to the network, and the other
     * three only set a LiveData slot for the view.
     */
    override fun onLivePanelData(liveTest: LivePanelDataWrapper, index: Int) {
        when {
            liveTest.status == LiveStatusConstants.REGISTER -> {
                registerLiveTest(liveTest, index)
            }
            liveTest.status == LiveStatusConstants.START -> {
                startedLiveTest.value = liveTest
            }
            liveTest.status == LiveStatusConstants.CHECK -> {
                checkedLiveTest.value = liveTest
            }
            liveTest.status == LiveStatusConstants.VIEW_RESULT -> {
                viewResultTest.value = liveTest
            }
        }
    }

    override fun categoriesClicked(_id: String, position: Int, category: String?) {
        // Reset before the request, unlike in onItemClicked, so the offset is 0 even if the load
        // fails.
        pageOffset = 0
        viewModelScope.launch {
            try {
                categoryLoading.value = true
                val newData = liveTestRepository.getSelectedCategoryTestsAndQuizzes(_id)
                dalbeNexResult.value = RequestResult.Success(newData)
                // The category name is stored only on success, so a failed tap keeps the previous
                // selection.
                this@LiveTestViewModel.selectedCategory = category
                examFilter = "All"
            } catch (e: Throwable) {
                dalbeNexResult.value = RequestResult.Error(e)
            } finally {
                // Cleared in finally, so the category spinner stops on success and on error alike.
                categoryLoading.value = false
            }
        }
    }

    /** The id of the global search this panel was opened from, if any. */
    var globalSearchId: String? = null

    /**
     * Forgets the one-time results (an error, and the live test last started, checked or opened
     * for its result) once the list is shown; the list itself, which paging and the registration
     * update build on, stays.
     */
    fun resetState() {
        errorState.value = null
        startedLiveTest.value = null
        checkedLiveTest.value = null
        viewResultTest.value = null
    }

    override fun onCleared() {
        // Disposing here stops any registration still in flight, so it cannot post into a cleared
        // ViewModel.
        disposables.dispose()
        super.onCleared()
    }
}
