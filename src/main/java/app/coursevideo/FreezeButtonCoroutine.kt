/*
 * After waiting the given milliseconds, hides the fragment's invite through
 * setInviteVisible(false).
 */
package app.coursevideo

import kotlinx.coroutines.delay

class FreezeButtonCoroutine(
    private val duration: Long,
    private val fragment: CourseVideoFragment
) {
    suspend fun run() {
        delay(duration)
        fragment.setInviteVisible(false)
    }
}
