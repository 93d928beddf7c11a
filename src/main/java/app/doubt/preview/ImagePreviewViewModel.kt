package app.doubt.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import sf0.n
import sf0.p_2
import wf0.c_2
import sf0.a
import sf0.m
import sf0.s

class ImagePreviewViewModel(
    private val repo: DoubtsRepo
) : ViewModel() {

    /**
     * Holds the latest result of the feedback and best-answer requests. A new request replaces the
     * previous value.
     */
    private val resultLiveData = g0_2<RequestResult<Any>>()

    val result get() = resultLiveData

    /**
     * Does nothing when the repository returns no request. Both callbacks set the value directly,
     * so they must be delivered on the main thread.
     */
    private fun subscribeToRequest(request: n<AppPostNetworkResponse>?) {
        request?.apply {
            this.s(kg0.a_2.c())
                ?.m(vf0.a_2.a())
                ?.a(object : p_2<Any> {
                    override fun onSubscribe(d: c_2) {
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

    fun postBestAnswer(doubtItem: DoubtItemViewType) {
        val request = repo.reportAnswer(doubtItem)
        subscribeToRequest(request)
    }

    /**
     * screentype may be null. requireReview is forwarded to the repository as given.
     */
    fun postFeedback(doubt: DoubtItemViewType, screentype: String?, requireReview: String) {
        val request = repo.voteOnAnswer(doubt, screentype, requireReview)
         subscribeToRequest(request)
    }
}
