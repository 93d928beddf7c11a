/*
 * Loads a pass by id and publishes the request state through passLiveData. getPass moves it to
 * Loading, then to Success with the repository result or to Error with the thrown exception.
 */
package app.deeplink.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import kotlinx.coroutines.launch

class DeeplinkPaymentViewModel(
    tbPassBottomSheetRepository: TBPassBottomSheetRepository,
    val productsRepo: ProductsRepo
) : ViewModel() {

    var resultLiveData = MutableLiveData<RequestResult<Any>>()
        private set
    var passLiveData = MutableLiveData<RequestResult<Any?>>()
        private set

    /**
     * The coroutine runs on viewModelScope, so it is cancelled when the ViewModel is cleared. A
     * repository exception becomes an Error value instead of propagating.
     */
    fun getPass(passId: String) {
        viewModelScope.launch {
            try {
                passLiveData.value = RequestResult.Loading("Loading")
                val result = productsRepo.getPass(passId)
                passLiveData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                passLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
