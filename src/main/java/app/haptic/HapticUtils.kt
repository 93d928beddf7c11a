/*
 * Exposes two feedback codes, reread from FeedbackCodeSource on each access, plus an integer
 * equality test.
 */
package app.haptic

class HapticUtils {
    companion object {
        val HAPTIC_PRIMARY get() =
            FeedbackCodeSource.PRIMARY_CODE

        val HAPTIC_SECONDARY get() =
            FeedbackCodeSource.SECONDARY_CODE

        fun isSame(a: Int, b: Int) = a == b
    }
}
