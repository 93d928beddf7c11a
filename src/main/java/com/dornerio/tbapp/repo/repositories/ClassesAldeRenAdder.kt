/*
 * Turns one Classes entry into an AldeRen, timed by the response's curTime, and appends it.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

/**
 * The result is ArrayList.add's, so it is always true.
 */
fun classesAldeRenAdder(repo: TestBookSelectRepo, classes: Classes, response: MyClassesResponse,liveClasses: ArrayList<AldeRen>):Boolean = liveClasses.add(repo.buildAldeRen(classes, response.curTime))
