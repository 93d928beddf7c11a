/*
 * Holds fixed masterclass analytics settings: two JSON strings naming lesson and series fields,
 * each flagged with 1, and a list of lesson event names. mapScreenName reads that list and
 * CourseCatalog.isLoaded together, so the same event and screen can give different screen names
 * before and after the catalog loads.
 */
package app.course

class MasterclassAnalyticsConfig {

    companion object {

        /**
         * Nested objects such as properties, instructors and modules list their own subfields
         * rather than taking a single flag.
         */
        val lessonsProjection =
            "{\"lessons\":{\"_id\":1,\"properties\":{\"name\":1,\"availFrom\":1,\"availTill\":1,\"startTime\":1,\"endTime\":1,\"target\":1},\"reminderFlag\":1,\"mcSeriesId\":1,\"mcSeriesName\":1,\"pitchCids\":1,\"instructors\":{\"id\":1,\"name\":1,\"image\":1,\"mClassImage\":1},\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1,\"streamStatus\":1}}}"

        val seriesProjection =
            "{\"masterclassSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"servesFrom\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1,\"availFrom\":1,\"availTill\":1,\"target\":1,\"targetSuperGroup\":1},\"marketingDetails\":{\"thumb\":1,\"pitchImage\":1,\"seriesImage\":1,\"pitchCids\":1,\"popupType\":1},\"isEnrolled\":1}}"

        /**
         * mapScreenName matches against these by exact, case-sensitive equality, so an event
         * spelled any other way leaves the screen unchanged.
         */
        val lessonEventNames = arrayOf(
            "masterclass_lesson_completed",
            "masterclass_lesson_page_visited",
            "masterclass_lesson_resumed",
            "masterclass_lesson_started",
            "masterclass_notes_read",
            "masterclass_practice_completed",
            "masterclass_practice_started",
            "masterclass_remind_me_clicked",
            "masterclass_screenshot_captured",
            "masterclass_series_visited",
            "masterclass_video_completed",
            "masterclass_video_started"
        )


        /**
         * Appends "~Zaltetia" only when the event is listed and the catalog is loaded, so
         * "home" becomes "home~Zaltetia". Otherwise the screen is returned unchanged.
         */
        fun mapScreenName(eventName: String, screen: String): String {
            if (lessonEventNames.contains(eventName) && CourseCatalog.isLoaded) {
                return "${screen}~Zaltetia"
            }

            return screen
        }

    }
}
