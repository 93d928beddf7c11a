package recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.RecommendationRepo
import kotlinx.coroutines.launch

/**
 * [ViewModel] for [RecommendationRepo].
 *
 * @property recommendationRepo used to fetch the recommendations
 */
class RecommendationViewModel(val recommendationRepo: RecommendationRepo) : ViewModel() {

    /**
     * Contains the result to be shown into the view of recommendations.
     */
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Delivers the result to the underlying live data.
     *
     * @param data to be delivered
     */
    private fun postResult(data: List<Any>) {
        resultLiveData.value = RequestResult.Success(data)
    }

    /**
     * Fetches the list of recommendations using [recommendationRepo].
     *
     * @param testId id of test
     * @param type type of the recommendations
     *
     */
    fun getRecommendationResponse(testId: String, type: String) {
        // Runs on viewModelScope, so the request is cancelled when the ViewModel is cleared and
        // the LiveData writes happen on the main thread.
        viewModelScope.launch {
            try {
                // Loading is emitted first, so observers always see Loading before either Success
                // or Error.
                resultLiveData.value = RequestResult.Loading("")

                val list = recommendationRepo.getRecommendationData(
                        testId,
                        type
                )

                // An empty list from the repo still counts as Success.
                postResult(list)

            } catch (th: Throwable) {
                // Any failure, including cancellation, ends as Error, so Loading never stays the
                // last value.
                resultLiveData.value = RequestResult.Error(th)
            }
        }
    }
}
