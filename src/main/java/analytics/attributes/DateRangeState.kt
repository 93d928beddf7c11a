/*
 * Holds start and end dates and times as mutable strings, initially empty.
 */
package analytics.attributes

class DateRangeState {
    var startDate = ""
    var endDate =""
    var startTime =""
    var endTime =""
}
