/*
 * Holds the state for the target-enrollment sheet. loadTargets fills targetsState with a list from
 * the repository. A yes or no choice on a row calls the repository, drops that target from the
 * held list and reports the outcome through enrollState. Each choice also emits an OrderRecord on
 * analyticsData. All work runs in viewModelScope; each LiveData moves from Loading to Success or
 * Error, and caught exceptions are stored as Error.
 */
package enrollment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.attributes.OrderRecord
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepository
import kotlinx.coroutines.launch

class EnrollTargetViewModel : ViewModel(), TargetClickListener {

    internal val repository = TestRepository()
    val targetsState = MutableLiveData<RequestResult<Any>>()
    val enrollState = MutableLiveData<RequestResult<Any>>()
    val analyticsData = MutableLiveData<OrderRecord>()
    val dismissEvent: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * testName, testId, sourceName and sourcePage are copied into each analytics record, so they
     * must be set before a choice is made; until then they are empty strings.
     */
    var testName: String = ""
    var testId = ""
    var sourceName = ""
    var sourcePage = ""

    /**
     * Needs targetsState to hold a Success wrapping a MutableList; otherwise the cast throws and,
     * like a failed request, ends as Error in enrollState.
     */
    private fun markNotInterested(targetId: String) {
        viewModelScope.launch {
            try {
                enrollState.value = RequestResult.Loading("")
                val response = repository.notInterestedInTarget(targetId)
                val filteredList =
                    repository.filterOtherTargets(
                        (targetsState.value as RequestResult.Success<Any>).data as MutableList<Any>,
                        targetId
                    )
                // targetsState is updated before enrollState, so an observer reacting to
                // enrollState's Success already reads the shortened list.
                targetsState.value = (RequestResult.Success(filteredList))
                enrollState.value = (RequestResult.Success(response))
            } catch (e: Exception) {
                e.printStackTrace()
                enrollState.value = (RequestResult.Error(e))
            }
        }
    }

    private fun enrollTarget(targetId: String) {
        viewModelScope.launch {
            try {
                enrollState.value = RequestResult.Loading("")
                val response = repository.addTarget(targetId)
                val filteredList =
                    repository.filterOtherTargets(
                        (targetsState.value as RequestResult.Success<Any>).data as MutableList<Any>,
                        targetId
                    )
                targetsState.value = (RequestResult.Success(filteredList))
                enrollState.value = (RequestResult.Success(response))
            } catch (e: Exception) {
                e.printStackTrace()
                enrollState.value = (RequestResult.Error(e))
            }
        }
    }

    fun loadTargets(testId: String) {
        viewModelScope.launch {
            try {
                targetsState.value = RequestResult.Loading("")
                val newList = repository.getUnenrolledTargetDetails(testId)
                targetsState.value = ((RequestResult.Success(newList)))
            } catch (e: Exception) {
                e.printStackTrace()
                targetsState.value = ((RequestResult.Error(e)))
            }
        }
    }

    fun triggerDismiss() {
        dismissEvent.value = true
    }

    /**
     * The analytics record is set right after the request is launched, with count 1 for yes and 0
     * for no, whether or not the request later succeeds.
     */
    override fun onTargetChoice(enroll: Boolean, targetId: String, targetName: String) {
        if (enroll) {
            enrollTarget(targetId)
        } else
            markNotInterested(targetId)
        analyticsData.value = OrderRecord().apply {
            name = testId
            email = testName
            address = sourceName
            phone = targetName
            notes = "LiveTestPromotions"
            count = if (enroll) 1 else 0
            status = sourcePage
        }
    }

    // "name": "test id",
    //      "email": "test name",
    //        "address": "source name",
    //        "phone": "target name",
    //        "notes": "LiveTestPromotions",
    //        "count": 0,
    //        "status": "source page"
}
