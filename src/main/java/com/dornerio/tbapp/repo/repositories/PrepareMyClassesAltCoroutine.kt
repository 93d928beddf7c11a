/*
 * Builds one AldeRen from the class and the response's current time, then appends it to the
 * caller's list. The returned Boolean is ArrayList.add's result, which is always true.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import java.util.ArrayList

class PrepareMyClassesAltCoroutine(
    val repo: TestBookSelectRepo,
    val classes: Classes,
    val response: MyClassesResponse,
    val list: ArrayList<AldeRen>
) {

    suspend fun invoke(): Boolean =
        list.add(
            repo.buildAldeRen(classes, response.curTime)
        )



}
