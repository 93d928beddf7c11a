/*
 * Sends the given fcmId string unchanged to studentApi().updateFcmId, returning Unit.
 */
package exam.screen.repo

internal suspend fun DashboardRepository.postFcmIdCoroutine(fcmId: String) {
    studentApi().updateFcmId(fcmId)
}
