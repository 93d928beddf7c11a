/*
 * Fetches the terms and conditions from PostPaymentScreenRepo in viewModelScope and publishes
 * Loading, then Success or Error, through termsResult.
 */
package app.viewmodel4

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PostPaymentScreenRepo
import kotlinx.coroutines.launch

class ReferralTermsViewModel(private val resource: Resources): ViewModel() {
    var termsResult = MutableLiveData<RequestResult<Any>>()
    val repository: PostPaymentScreenRepo = PostPaymentScreenRepo(resource)


    /**
     * Each call starts a separate coroutine; overlapping calls each write to termsResult when they
     * finish.
     */
    fun fetchTermsAndCondition(){
        viewModelScope.launch {
            try {
                termsResult.value = RequestResult.Loading("")
                val data = repository.getTermsAndCondition()
                termsResult.value = RequestResult.Success(data)

            }catch (e: Exception){
                e.printStackTrace()
                termsResult.value = RequestResult.Error(e)
            }

        }
    }
}
