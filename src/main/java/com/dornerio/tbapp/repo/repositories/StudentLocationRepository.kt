/*
 * Forwards a student location and state name (empty when omitted) to a new StudentRepository on
 * each call, and returns its update Single as is.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class StudentLocationRepository
    : BaseRepo() {

    fun fetchStateInfo(studentLocation: StudentLocation,
                       stateName: String = ""): Single<Any> {
        return StudentRepository()
                .updateStudentLocation(studentLocation, stateName)
    }

}
