/*
 * Reads the student's transactions page by page and a payment log by transaction id, both as
 * suspend calls.
 */
package app.network.api

import com.dornerio.tbapp.models.payment.orderSummary.OrderSummaryData
import com.dornerio.tbapp.models.payment.transaction.TransactionData
import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentApi2 {
    /**
     * Called with no arguments, this sends skip=0 and limit=15 along with the __projection
     * parameter.
     */
    @GET("/api/v2/students/me/transactions")
    suspend fun getAllTransactions(
        @Query("__projection") projection: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 15
    ): TransactionData

    @GET("/api/v2/payment/log")
    suspend fun getPaymentLog(@Query("txn_id") txnId: String): OrderSummaryData
}
