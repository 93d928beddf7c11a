/*
 * Sends the given refLink string unchanged to studentApi().updateRefLink, returning Unit.
 */
package exam.screen.repo

internal suspend fun DashboardRepository.postRefLinkCoroutine(refLink: String) {
    studentApi().updateRefLink(refLink)
}
