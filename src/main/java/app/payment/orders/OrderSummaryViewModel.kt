/*
 * Loads an order's details through OrderSummaryRepo and publishes each stage on results: first
 * Loading, then Success with the list or Error with the exception. The work runs in viewModelScope
 * on the main dispatcher, so setting value directly is allowed. It is cancelled when the ViewModel
 * is cleared.
 */
package app.payment.orders

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.OrderSummaryRepo
import kotlinx.coroutines.launch

class OrderSummaryViewModel(
    private val resources: Resources
) : ViewModel() {

    private val repository = OrderSummaryRepo(resources)
    val results = MutableLiveData<RequestResult<Any>>()

    fun fetchOrderDetail(transactionId: String){
        viewModelScope.launch {
            try {
                results.value = RequestResult.Loading("Getting Details")
                val data = repository.getOrderDetail(transactionId)
                // If the repository result is not a List, the cast throws, and the catch publishes
                // that as Error.
                results.value = RequestResult.Success(data as List<*>)
            } catch (e: Exception) {
                e.printStackTrace()
                results.value = RequestResult.Error(e)
            }
        }
    }
}
