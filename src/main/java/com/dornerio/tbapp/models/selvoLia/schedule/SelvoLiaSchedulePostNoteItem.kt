package com.dornerio.tbapp.models.selvoLia.schedule

/** The note shown after a course's schedule. */
data class SelvoLiaSchedulePostNoteItem(
    var postNote: String = ""
)
