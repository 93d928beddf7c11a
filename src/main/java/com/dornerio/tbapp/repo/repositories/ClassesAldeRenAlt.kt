/*
 * Builds an AldeRen from a Classes entry with the response's curTime and adds it to the list.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

/**
 * Returns ArrayList.add's result, which is always true.
 */
fun classesAldeRenAlt(repo: TestBookSelectRepo, classes: Classes, response: MyClassesResponse, arrayList: ArrayList<AldeRen>): Boolean = arrayList.add(repo.buildAldeRen(classes, response.curTime))
