package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

/** The live coaching card of a student's classes, for the test analysis (its heading is added by the caller). */
suspend fun TestBookSelectRepo.getAldeRenData(myClasses: MyClassesResponse?): AldeRenCardData? =
    prepareMyTbSelectClass(myClasses, "")
