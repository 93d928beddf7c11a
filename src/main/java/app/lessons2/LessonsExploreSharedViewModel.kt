/*
 * Keeps screen state in LiveData fields and runs two network actions. Feedback requests go through
 * an Rx chain that works on the IO scheduler and delivers on the main thread into result. Reminder
 * requests run in a coroutine in viewModelScope. Rx subscriptions are collected in one
 * CompositeDisposable that is cleared in onCleared.
 */
package app.lessons2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.image.ErrorTextPresenter

class LessonsExploreSharedViewModel : ViewModel() {

    val searchText: MutableLiveData<String> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    val entityId: MutableLiveData<String> = MutableLiveData<String>()
    val reminderSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val showSheet: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val repository: MasterclassRepository = MasterclassRepository()
    private val feedbackRepository: CommonFeedbackRepository = CommonFeedbackRepository()
    private val disposables = CompositeDisposable()

    /**
     * Typed Any? because it holds either the Feedbacks on success or the Throwable on failure, so
     * observers must check the type. The private setter only stops the reference from being
     * reassigned; the MutableLiveData itself can still be written from outside.
     */
    var result = MutableLiveData<Any?>()
        private set

    /**
     * Like the other setters here, this assigns value directly, so it must be called on the main
     * thread.
     */
    fun showLoading() {
        loadingState.value = true
    }

    fun showReminderSuccess() {
        reminderSuccess.value = true
    }

    fun setEntityId(entityId: String) {
        this.entityId.value = entityId
    }

    /**
     * Called from the subscribe callbacks, which run on the main thread because of observeOn, so
     * setting value here is allowed.
     */
    private fun postError(e: Throwable) {
        result.value = e
    }

    private fun postFeedbacks(feedbacks: Feedbacks) {
        result.value = feedbacks
    }

    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // The subscription's Disposable is kept and disposed when the ViewModel is
        // cleared; a null from getFeedbacks makes the whole chain a no-op.
        feedbackRepository.getFeedbacks(feedbackRequestParams)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                postFeedbacks(it)
            }, {
                postError(it)
            })?.let { disposables.add(it) }
    }

    /**
     * clear() disposes pending subscriptions so no callback writes to result after the ViewModel
     * is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun openSheet() {
        showSheet.value = true
    }

    fun setSearchText(string: String) {
        searchText.value = string
    }

    fun setReminder(id: String, mcSeriesId: String) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared. Nothing here sets
        // reminderSuccess; that happens only through showReminderSuccess.
        viewModelScope.launch {
            val json = ErrorTextPresenter.buildLessonDeepLinkPayload(id, mcSeriesId)
            val body = ErrorTextPresenter.toRequestBody(json)
            try {
                // The try covers only this call, so an exception from building the payload or body
                // propagates out of the coroutine.
                val remindMeModel = repository.addRemindMe(body)
            } catch (e: Exception) {
                // a failed reminder request is ignored
            }
        }
    }
}
