/*
 * Holds title, index and section id shared by schedule item subclasses.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

open class BaseSelvoLiaScheduleItem {
    var title = ""
    var index = ""
    var sectionId = ""
}
