/*
 * Calls the fragment's connection-back handler, waits two seconds, then calls its follow-up step.
 */
package app.coursevideo

import kotlinx.coroutines.delay

class ConnectionBackCoroutine(
    private val fragment: CourseVideoFragment
) {
    suspend fun run() {
        fragment.handleConnectionBack()
        
        delay(2000)
        
        fragment.afterConnectionBackDelay()
    }
}
