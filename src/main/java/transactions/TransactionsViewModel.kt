/*
 * Drives paged loading of transactions and publishes the state of each request through
 * resultLiveData. fetchAllTransactions posts Loading, asks the repository for items using
 * transactionCount, updates the count, then posts Success with the list, or posts Error if an
 * exception is thrown. Once a fetch returns an empty list after items were counted, endReached
 * stops further fetches.
 */
package transactions

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class TransactionsViewModel(private val resources: Resources) : ViewModel() {

    var resultLiveData = MutableLiveData<RequestResult<Any>>()
        private set

    private var transactionCount = 0
    private var endReached: Boolean = false
    private val repository = TransactionRepository(resources)

    private fun updateTransactionCount(list: ArrayList<Any>?, index: Int) {
        if (list != null) {
            if (list.isEmpty()) {
                // An empty first result leaves endReached false, so only an empty result that
                // follows earlier items ends paging.
                if (transactionCount > 0) endReached = true
            } else {
                transactionCount += list.size
            }
        }
    }

    fun fetchAllTransactions(transactionsProjection: String) {
        if (!endReached) {
            viewModelScope.launch {
                try {
                    resultLiveData.value = RequestResult.Loading("Loading")
                    val list =
                        repository.getTransactionDetail(transactionCount, transactionsProjection)
                    updateTransactionCount(list as ArrayList<Any>, transactionCount)
                    resultLiveData.value = RequestResult.Success(list)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    resultLiveData.value = RequestResult.Error(exception)
                }
            }
        }
    }
}
