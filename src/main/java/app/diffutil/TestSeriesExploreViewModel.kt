/*
 * Holds the explore screen's state as LiveData: the explore list, the notification count, live
 * test registration, and coupon click events. fetchExploreTestSeries and fetchNotificationCount
 * run on viewModelScope and publish Loading, then Success or Error. Live panel clicks arrive
 * through onLivePanelData, which routes by status either to a registration request or to the
 * start, check or view-result LiveData. A successful registration rewrites the current explore
 * list. That step needs exploreResult to already hold a Success whose data is a MutableList
 * containing a LivePanelWrapper.
 */
package app.diffutil

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import app.listeners.pass.CouponItemListener
import app.network.ResultCallback
import app.network.api.LivePanelListener
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExploreTestSeriesRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class TestSeriesExploreViewModel(private val repository: ExploreTestSeriesRepo) :
    ViewModel(), LivePanelListener, CouponItemListener {

    private val exploreResult = MutableLiveData<RequestResult<Any>>()
    private val registerResult = MutableLiveData<RequestResult<Any>>()
    private val notificationCountResult = MutableLiveData<RequestResult<Any>>()

    private val startLiveTestResult = MutableLiveData<LivePanelDataWrapper>()
    private val checkLiveTestResult = MutableLiveData<LivePanelDataWrapper>()
    private val viewResultLiveTest = MutableLiveData<LivePanelDataWrapper>()

    /**
     * Both coupon events are given a bare Any(), so observers learn only that a click happened,
     * not which coupon it was.
     */
    private val couponCheckoutEvent = LiveEvent<Any>()
    private val couponDetailsEvent = LiveEvent<Any>()

    private val selectedCategory = MutableLiveData<TestCategoryData>()

    /**
     * Skips LiveData entirely; the repository reports the profile result straight to the caller's
     * callback.
     */
    fun loadTestPassEvent(callback: ResultCallback<EventGsonTBPass>, context: Context) =
        repository.fetchProfile(callback, context)

    fun fetchExploreTestSeries() {

        // Loading is set before the coroutine launches, so observers see it at once; the coroutine
        // later replaces it with Success or Error.
        exploreResult.value = RequestResult.Loading("")

        // viewModelScope runs on the main dispatcher, which is why the result helpers can assign
        // value directly rather than posting it.
        viewModelScope.launch {
            try {

                val response = repository.getExploreTestSeriesData()
                postExploreSuccess(response)

            } catch (e: Exception) {

                postExploreError(e)

            }
        }
    }

    fun fetchNotificationCount() {

        notificationCountResult.value = RequestResult.Loading(Any())

        viewModelScope.launch {
            notificationCountResult.value = try {

                val response: NotificationCountResponse? = repository.getNotificationCount()

                // A null response and a response whose success is not true both become an Error
                // wrapping a fresh Exception with no message.
                if (response?.success == true)
                    RequestResult.Success(response)
                else
                    RequestResult.Error(java.lang.Exception())

            } catch (e: Exception) {

                RequestResult.Error(e)

            }
        }
    }

    fun getExploreResult(): MutableLiveData<RequestResult<Any>> = exploreResult

    private fun postExploreError(e: Throwable) {
        exploreResult.value = RequestResult.Error(e)
    }

    private fun postExploreSuccess(data: Any) {
        exploreResult.value = RequestResult.Success(data)
    }

    private fun postRegisterError(e: Throwable) {
        registerResult.value = RequestResult.Error(e)
    }

    // Rebuilds the explore list with the live panel at the given position marked as registered
    private fun markLivePanelRegistered(data: Any, position: Int) {

        // These unchecked casts throw if exploreResult is not currently a Success or its data is
        // not a MutableList.
        val prevData = exploreResult.value as RequestResult.Success<*>
        // toMutableList builds a new list, so the Success value already published is not edited in
        // place.
        val list = (prevData.data as MutableList<Any>).toMutableList()

        val livePanels = list.filterIsInstance<LivePanelWrapper>()
        // Only the last LivePanelWrapper in the explore list is touched; last() throws if the list
        // holds none.
        val livePanelWrapper = livePanels.last().copy()
        // Each entry is rebuilt as a new LivePanelDataWrapper, giving a fresh mutable list that
        // can be changed without altering the old entries.
        val livePanelList = livePanelWrapper.livePanelList.map {
            LivePanelDataWrapper(
                id = it.id,
                title = it.title,
                startTime = it.startTime,
                endTime = it.endTime,
                currentTIme = it.currentTIme,
                availableTill = it.availableTill,
                courseID = it.courseID,
                liveTest = it.liveTest,
                type = it.type,
                status = it.status,
                isAnalysisGenerated = it.isAnalysisGenerated,
                analysisAfter = it.analysisAfter
            )
        }.toMutableList()

        // position indexes the live panel list, not the explore list. For example, position 2
        // marks the third panel REGISTERED, and an index outside the list throws.
        livePanelList[position] = livePanelList[position].copy(status = LiveStatusConstants.REGISTERED)
        val updatedLivePanelWrapper = LivePanelWrapper(livePanelList)
        // indexOf matches by equality, because livePanelWrapper is a copy and not the instance
        // stored in the list.
        list[list.indexOf(livePanelWrapper)] = updatedLivePanelWrapper
        // Publishing a new list instance lets observers receive a changed value.
        postExploreSuccess(list)

    }

    /**
     * Quiz tests send "liveQuiz" and all others send "liveTest". The request runs on the io
     * scheduler and its result is delivered on the main thread.
     */
    private fun registerLiveTest(livePanelDataWrapper: LivePanelDataWrapper, position: Int) {
        repository.observeTestStatus(
            livePanelDataWrapper.id,
            if (livePanelDataWrapper.liveTest.isTypeQuiz) "liveQuiz" else "liveTest"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    markLivePanelRegistered(data, position)
                    // The wrapper posted here is the one that was clicked, whose status is still
                    // REGISTER, not the updated copy in the explore list.
                    registerResult.value = RequestResult.Success(livePanelDataWrapper)
                },
                {
                    // On failure the explore list is left as it was.
                    postRegisterError(it)
                }
            )
    }

    fun getRegisterResult(): MutableLiveData<RequestResult<Any>> = registerResult

    fun getCheckLiveTestResult(): MutableLiveData<LivePanelDataWrapper> = checkLiveTestResult

    fun getStartLiveTestResult(): MutableLiveData<LivePanelDataWrapper> = startLiveTestResult

    fun getViewResultLiveTest(): MutableLiveData<LivePanelDataWrapper> = viewResultLiveTest

    fun getCouponCheckoutEvent(): LiveEvent<Any> = couponCheckoutEvent

    fun getNotificationCountResult(): MutableLiveData<RequestResult<Any>> = notificationCountResult

    fun getSelectedCategory(): MutableLiveData<TestCategoryData> = selectedCategory

    fun getCouponDetailsEvent(): LiveEvent<Any> = couponDetailsEvent

    fun setSelectedCategory(categoryData: TestCategoryData) {
        selectedCategory.value = categoryData
    }

    override fun onLivePanelData(livePanel: LivePanelDataWrapper, position: Int) {
        // Any status other than these four is ignored.
        when (livePanel.status) {
            LiveStatusConstants.REGISTER -> registerLiveTest(livePanel, position)
            LiveStatusConstants.START -> startLiveTestResult.value = livePanel
            LiveStatusConstants.CHECK -> checkLiveTestResult.value = livePanel
            LiveStatusConstants.VIEW_RESULT -> viewResultLiveTest.value = livePanel
        }
    }

    override fun onCouponClick(view: View, data: TestPassCouponItem) {
        couponDetailsEvent.value = Any()
    }

    override fun onCouponDelete(view: View, data: TestPassCouponItem) {
        couponCheckoutEvent.value = Any()
    }
}
