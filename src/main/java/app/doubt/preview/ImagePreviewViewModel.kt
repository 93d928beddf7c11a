/*
 * Sends vote and best-answer requests for a doubt through DoubtsRepo and publishes each outcome on
 * one LiveData as Success or Error. Both calls go through subscribeToRequest, so observers see
 * whichever response finished last, and nothing is posted before a response arrives.
 */
package app.doubt.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ImagePreviewViewModel(
    private val repo: DoubtsRepo
) : ViewModel() {

    private val resultLiveData = MutableLiveData<RequestResult<Any>>()

    val result get() = resultLiveData

    /**
     * A null request is ignored and posts no result. The work runs on the io scheduler and results
     * are delivered on the main thread, which setting MutableLiveData.value requires.
     */
    private fun subscribeToRequest(request: Single<AppPostNetworkResponse>?) {
        request?.apply {
            this.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: Any) {
                        result.value = RequestResult.Success(t)
                    }

                    override fun onError(e: Throwable) {
                        result.value = RequestResult.Error(e)
                    }
                })
        }
    }

    /**
     * Marks the shared item as best before sending, so the fragment's requestBestAnswer check
     * skips any later request for that item.
     */
    fun postBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = true
        val request = repo.markAsBestAnswer(doubtItem)
        subscribeToRequest(request)
    }

    /**
     * The third argument carries the "true" or "false" vote string from the fragment, which passes
     * null for screentype.
     */
    fun postFeedback(doubt: DoubtItemViewType, screentype: String?, requireReview: String) {
        val request = repo.voteOnAnswer(doubt, screentype, requireReview)
         subscribeToRequest(request)
    }
}
