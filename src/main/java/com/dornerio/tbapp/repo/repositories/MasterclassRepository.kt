/*
 * Wraps a Retrofit-created MasterclassApi for masterclass calls. Enrolment, series details and
 * reminders are suspend calls passed straight to the service, while series listings come from a
 * Paging 3 Pager exposed as LiveData.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.liveData
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.network.BaseRepo
import okhttp3.RequestBody
import app.download4.SeriesPagingSource
import app.network.api.MasterclassApi

class MasterclassRepository : BaseRepo() {

    private val service = retrofit.create(MasterclassApi::class.java)

    suspend fun enrollMasterclass(masterclassId: String, model: EnrolledReqModel) =
        service.enrollInMasterclass(masterclassId, model)

    /**
     * Loads pages of three items with no placeholders, and the factory lambda builds a new
     * SeriesPagingSource each time the Pager needs one, such as after invalidation.
     */
    fun getMasterclassPagedData(masterclassId: String, type: String, skillCourse: Boolean) =
        Pager(
            config = PagingConfig(3, enablePlaceholders = false),
            pagingSourceFactory = {
                SeriesPagingSource(service, masterclassId, type, 0, skillCourse)
            }).liveData

    suspend fun getSeriesDetails(masterclassId: String) =
        service.getSeriesDetails(masterclassId)
     suspend fun addRemindMe(body: RequestBody) = service.createReminder(body)
}
