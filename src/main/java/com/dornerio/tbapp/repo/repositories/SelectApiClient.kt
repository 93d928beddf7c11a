/*
 * Creates a ServiceMarker implementation from the retrofit instance inherited from BaseRepo once,
 * at construction, and keeps it private to this client.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ServiceMarker
import com.dornerio.tbapp.network.BaseRepo
import app.goalstate.AppPreferences

class SelectApiClient : BaseRepo() {

    private val service: ServiceMarker
    init {
        val data = HashMap<String, String>()
        // Built in init, so the service exists before any member of this client can use it.
        service = retrofit.create(ServiceMarker::class.java)
        AppPreferences.getSelectedExam()
    }

    companion object {

    }
}
