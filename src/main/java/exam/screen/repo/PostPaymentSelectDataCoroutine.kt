/*
 * Fetches classes from courseApi() for courseStudentId(); the !! throws when courseApi() returns
 * null.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

internal suspend fun DashboardRepository.postPaymentSelectDataCoroutine(): MyClassesResponse {
    return courseApi()!!.getMyClasses(courseStudentId())
}
