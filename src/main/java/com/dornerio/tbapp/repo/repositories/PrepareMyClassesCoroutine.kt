/*
 * Builds one AldeRen from the class and the response's curTime, then appends it to the list the
 * caller passed in and still holds. The result is ArrayList.add's, always true.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRen
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import java.util.ArrayList

class PrepareMyClassesCoroutine(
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
