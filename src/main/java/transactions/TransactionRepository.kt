/*
 * Fetches transactions from the payment API on the IO dispatcher and appends each page to one list
 * that the repository keeps. getTransactionDetail awaits the network call, then
 * collectTransactions copies any returned transactions into that list and returns it.
 */
package transactions

import android.content.res.Resources
import app.network.api.PaymentApi2
import com.dornerio.tbapp.models.payment.transaction.TransactionData
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TransactionRepository(resources: Resources) : BaseRepo() {

    private val serviceLazy = lazy { retrofit.create(PaymentApi2::class.java) }
    /**
     * This list lives as long as the repository, so every call adds to what earlier calls
     * gathered.
     */
    private val transactions = ArrayList<Any>()
    private fun collectTransactions(data: TransactionData): List<Any> {
        if (data.data != null && !data.data?.transactions.isNullOrEmpty()) {
            data.data!!.transactions!!.forEach {
                transactions.add(it)
            }
        }
        return transactions
    }

    private val service: PaymentApi2
        get() = serviceLazy.value

    suspend fun getTransactionDetail(count: Int, projection: String): List<Any> = withContext(ioDispatcher) {
        val transactionResponse = async {
            service.getAllTransactions(
                projection,
                count
            )
        }
        collectTransactions(transactionResponse.await())
    }
}
