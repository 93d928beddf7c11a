/*
 * Delegates target deletion for the given batch ids to a held StudentsRepository and suspends
 * until its response returns.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.network.BaseRepo

class DeleteTargetRepo: BaseRepo() {
    private val dataSource = StudentsRepository()

    suspend fun deleteTargets(batchIds: ArrayList<String>): DeleteTargetResponse {
        return getDataSource().deleteTargets(batchIds)
    }

    fun getDataSource(): StudentsRepository {
        return dataSource
    }

}
