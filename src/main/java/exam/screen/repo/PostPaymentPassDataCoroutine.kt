/*
 * Fetches the student projection from paymentService() using the id from studentId().
 */
package exam.screen.repo

import com.dornerio.tbapp.models.events.EventGsonStudent

internal suspend fun DashboardRepository.postPaymentPassDataCoroutine(): EventGsonStudent {
    return paymentService().getStudentProjection(studentId())
}
