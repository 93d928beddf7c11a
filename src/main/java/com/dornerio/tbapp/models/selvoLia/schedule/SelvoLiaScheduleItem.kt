package com.dornerio.tbapp.models.selvoLia.schedule

/**
 * Percentage is recomputed on every read, e.g. 3 of 4 attempted gives 75.
 */
open class SelvoLiaScheduleItem : BaseSelvoLiaScheduleItem() {
    // Always derived from attempted and total items; the stored value is never read back
    var percentage: Int = 0
        get() = (attemptedItems.times(1.0).div(totalItems * 1.0).times(100)).toInt()

    var totalItems = 0

    var selvoLiaSectionBundle: SelvoLiaSectionBundle = SelvoLiaSectionBundle()

    var isDemoAvailable = false

    var attemptedItems = 0

    var showDivider: Boolean = true
}
