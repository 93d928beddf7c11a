/*
 * Measures how long ago rating prompts were shown or given, comparing stored millisecond times
 * with the current time.
 */
package app.goalstate

object ReminderWindow {

    fun resetTimers() {
        AppPreferences.clearRatingPrefs()
    }

    fun isWithinFifteenDays(): Boolean {
        // 1296000000 ms is 15 days; true only when both the review and the rating time are newer
        // than that.
        val reviewShown = System.currentTimeMillis() - AppPreferences.getPlaystoreReviewShownTime() < 1296000000L
        val ratingShown = System.currentTimeMillis() - AppPreferences.getTbRatingShownDate() < 1296000000L
        return reviewShown && ratingShown
    }

    fun isWithinSevenDays(): Boolean {
        // 604800000 ms is 7 days.
        return System.currentTimeMillis() - AppPreferences.getFiveStarRatingGivenDate() < 604800000L
    }
}
