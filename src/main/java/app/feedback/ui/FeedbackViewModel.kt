/*
 * Submits feedback through CommonFeedbackRepository on the io scheduler and delivers the outcome
 * on the main thread into result. result holds either a Feedbacks object or a Throwable, so
 * observers must check its type.
 */
package app.feedback.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackViewModel : ViewModel() {

    private val repository = CommonFeedbackRepository()
    var result = MutableLiveData<Any>()
        private set

    private fun postError(throwable: Throwable) {
        // Assigning value directly works here because observeOn moves delivery to the main thread.
        result.value = throwable
    }

    private fun postSuccess(feedbacks: Feedbacks) {
        result.value = feedbacks
    }

    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // If the repository returns null, the safe calls skip subscribing and result keeps its old
        // value.
        repository.getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { feedbacks -> postSuccess(feedbacks) },
                { throwable -> postError(throwable) }
            )
    }
}
