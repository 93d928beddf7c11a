/*
 * Runs the two network steps behind the moderation sheet and exposes each outcome as LiveData.
 * postComment suspends on repository.postReply and publishes to commentResult.
 * submitAnswerFeedback subscribes to an RxJava vote request and publishes to feedbackResult. The
 * sheet observes both and chains the vote after a successful comment.
 */
package doubt.ui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class DoubtModerationViewModel(val repository: DoubtsRepo) : ViewModel() {

    val commentResult: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    val feedbackResult: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    private val disposables = CompositeDisposable()

    /**
     * Sends the vote as the literal string "true"; the answer id may be null.
     */
    fun submitAnswerFeedback(doubt: DoubtItemViewType, answerId: String?) {
        subscribeToResponse(
            repository.voteOnAnswer(
                doubt,
                answerId,
                true.toString()
            )
        )
    }

    fun postComment(feedBack: String, answerId: String) {
        // Success is published as Success; a failure is published as Error.
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly, and the job is
            // cancelled when the view model is cleared.
            try {
                val resp =
                    repository.postReply(feedBack, answerId)
                commentResult.value = RequestResult.Success(resp)
            } catch (t: Exception) {
                commentResult.value = RequestResult.Error(t)
            }
        }
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, where
     * setValue is allowed. A null Single subscribes nothing and leaves feedbackResult unchanged.
     */
    private fun subscribeToResponse(single: Single<AppPostNetworkResponse>?) {
        single?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(responseBody: Any) {
                    feedbackResult.setValue(RequestResult.Success(responseBody))
                }

                override fun onError(e: Throwable) {
                    feedbackResult.setValue(RequestResult.Error(e))
                }
            })
    }

    /**
     * Disposing pending subscriptions stops callbacks from reaching feedbackResult after the view
     * model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
