/*
 * Declares storage access for Chucker HTTP transactions. Summary lists, searches and single
 * transactions are observed as LiveData, while full reads, insert and deletes suspend. update is
 * the only non-suspend write and returns an Int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.chucker.data

import androidx.lifecycle.LiveData
import chucker.data.TransactionSummary as TransactionTuple
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

internal interface HttpTransactionDao {

    fun getAllTransactionsLive(): LiveData<List<TransactionTuple>>

    suspend fun getAllTransactions(): List<HttpTransaction>

    fun searchTransactions(query: String, filter: String): LiveData<List<TransactionTuple>>

    fun getTransaction(id: Long): LiveData<HttpTransaction?>

    suspend fun insert(throwable: HttpTransaction): Long

    fun update(throwable: HttpTransaction): Int

    suspend fun deleteAll()

    suspend fun deleteTransaction(id: Long)
}
