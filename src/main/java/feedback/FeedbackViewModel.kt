/*
 * Loads a feedback form and submits feedback entries through the repository. Each request runs on
 * the IO scheduler, and its outcome is delivered on the main thread. Each LiveData carries either
 * the success value or the Throwable, so observers must check the type. Subscriptions collect in
 * one CompositeDisposable, which is cleared when the view model is cleared, dropping pending
 * callbacks.
 */
package feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.commonFeedback.Form
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class FeedbackViewModel(private val repository: CommonFeedbackRepository) : ViewModel() {

    /**
     * Holds a HashMap<Int, Form> on success or a Throwable on failure.
     */
    val formResult: MutableLiveData<Any> = MutableLiveData()
    /**
     * Holds a FeedbackEntity on success or a Throwable on failure.
     */
    val entityResult: MutableLiveData<Any> = MutableLiveData()

    private val disposables = CompositeDisposable()

    fun fetchFeedbackForm(feedbackFormRequestParams: FeedbackFormRequestParams) {
        // retry(3) resubscribes up to three more times after an error, so a failing request makes
        // four attempts before handleFormError runs.
        repository.getFeedbackForm(feedbackFormRequestParams)
                .retry(3)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ handleFormSuccess(it) }, { handleFormError(it) })
                ?.let { disposables.add(it) }
    }

    fun submitFeedback(feedbackEntityRequestBody: FeedbackEntityRequestBody) {
        repository.submitFeedbackEntity(feedbackEntityRequestBody)
                .retry(3)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ handleEntitySuccess(it) }, { handleEntityError(it) })
                ?.let { disposables.add(it) }
    }

    private fun handleFormSuccess(result: HashMap<Int, Form>) {
        formResult.value = result
    }

    private fun handleFormError(error: Throwable) {
        formResult.value = error
    }

    private fun handleEntitySuccess(result: FeedbackEntity) {
        entityResult.value = result
    }

    private fun handleEntityError(error: Throwable) {
        entityResult.value = error
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
