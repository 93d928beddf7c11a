/*
 * Runs moderation calls on DoubtsRepo in viewModelScope and publishes each outcome as a
 * RequestResult: reports go to reportResult and blocks go to blockState. Observers read those
 * LiveData fields. Values are set directly, on the main dispatcher that viewModelScope uses.
 */
package app.tellevel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import kotlinx.coroutines.launch

class TelleVelViewModel(val doubtsRepo: DoubtsRepo) : ViewModel() {
    fun blockDoubtUser(blockDoubtUserBody: BlockDoubtUserBody) {
        viewModelScope.launch {
            // Loading comes first and is replaced by Success only when the response's success is
            // true. A null response or any other flag gives Error with a bare Exception.
            blockState.value = RequestResult.Loading("")
            try {
                val result = doubtsRepo.blockDoubtUser(blockDoubtUserBody)
                when (result?.success) {
                    true -> blockState.value = RequestResult.Success(result)
                    else -> blockState.value = RequestResult.Error(Exception())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                blockState.value = RequestResult.Error(ex)
            }

        }
    }


    val reportResult: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    val blockState by lazy {
        MutableLiveData<RequestResult<Any?>>()
    }

    private fun postError(e: Exception) {
        reportResult.value = RequestResult.Error(e)
    }


    private fun postSuccess(response: TelleVelResponse) {
        reportResult.value = RequestResult.Success(response)
    }


    fun telleVel(telleVelBody: TelleVelBody) {
        viewModelScope.launch {
            try {
                // A null response throws at !! and is caught, ending as Error. Success is posted
                // whatever the response's own success flag says, which leaves that check to the
                // observer.
                postSuccess(doubtsRepo.telleVel(telleVelBody)!!)
            } catch (ex: Exception) {
                postError(ex)
            }

        }
    }

}
