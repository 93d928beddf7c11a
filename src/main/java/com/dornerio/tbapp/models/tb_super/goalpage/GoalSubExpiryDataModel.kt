/*
 * Holds a goal subscription with its expiry status and its remaining time split into days, hours,
 * minutes and seconds.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class GoalSubExpiryDataModel(
    var goalSubData: GoalSubData? = null,
    var expiryStatus: Int = 0,
    var timeDifference: Long = 0L,
    var seconds: Long = 0,
    var minutes: Long = 0,
    var hours: Long = 0,
    var days: Long = 0
) {
    /**
     * These are the values for expiryStatus, and its default of zero matches EXPIRED.
     */
    companion object {
        const val SUBSCRIPTION_IN_PROGRESS = -1
        const val EXPIRED = 0
        const val EXPIRY_IN_24_HOURS = 1
        const val EXPIRY_IN_7_DAYS = 2
    }
}
