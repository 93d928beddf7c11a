package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.network.BaseRepo
import sf0.n

class StudentLocationRepository
    : BaseRepo() {

    // An empty stateName is passed on as is; the work is handed to LocationUpdateRepository.
    fun fetchStateInfo(studentLocation: StudentLocation,
                       stateName: String = ""): n<Any> {
        return StudentRepository()
                .updateStudentLocation(studentLocation, stateName)
    }

}
