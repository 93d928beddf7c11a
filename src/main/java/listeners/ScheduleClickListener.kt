package listeners

/**
 * Clicks from the daily schedule rows of the select page: the schedule call to action and the
 * "view more" row under a class.
 */
interface ScheduleClickListener {

    fun onScheduleCtaClicked()

    fun onViewMoreItemViewTypeClicked()
}
