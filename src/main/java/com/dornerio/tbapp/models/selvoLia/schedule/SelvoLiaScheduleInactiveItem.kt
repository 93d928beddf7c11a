/*
 * Schedule item extended with an availability date string, empty by default.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

class SelvoLiaScheduleInactiveItem : BaseSelvoLiaScheduleItem() {

    var availableDate: String = ""

}
