/*
 * Declares observable LiveData reads of stored entries and suspend writes; insert returns a Long,
 * and deletes go by id or clear everything.
 */
package app.chucker.data

import androidx.lifecycle.LiveData
import app.chucker.entity.ErrorEntry
import app.chucker.entity.GoalData

internal interface ErrorDao {

    fun getById(id: Long): LiveData<GoalData?>

    fun getAll(): LiveData<List<ErrorEntry>>

    suspend fun insert(error: GoalData): Long

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)
}
