/*
 * Runs the unblock request and the app-close signal for the block cards, exposing each as
 * LiveData. postPostUserBlocked emits Loading, then Success with the response or Error with the
 * exception. appClose publishes its flag through appClosed.
 */
package accountblock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class AccountBlockViewModel() : ViewModel() {

    val repository: AccountBlockRepo = AccountBlockRepo()
    private val _result: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val _appClosed: MutableLiveData<Boolean> = MutableLiveData()
    val result: MutableLiveData<RequestResult<Any>>
        get() = _result

    val appClosed: MutableLiveData<Boolean>
        get() = _appClosed

    fun postPostUserBlocked(userId : String?){
        viewModelScope.launch {

            try {

                // Loading is set before the repository call suspends, so observers see it first.
                _result.value = RequestResult.Loading("")

                // A null userId is sent as an empty string.
                val response: PostUserBlockedResponse = repository.postUserUnblock(userId.orEmpty())

                _result.postValue(RequestResult.Success(response))
            } catch (e: Exception) {
                e.printStackTrace()
                _result.value = RequestResult.Error(e)
            }

        }
    }

    fun appClose(value : Boolean){
        viewModelScope.launch {
            _appClosed.value = value
        }
    }

}
