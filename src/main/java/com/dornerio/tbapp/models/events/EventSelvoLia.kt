package com.dornerio.tbapp.models.events

/** Events of the course-selection screens. */
class EventSelvoLia {
    /** The screen was closed. */
    class OnClose

    /** The list of courses should be loaded again. */
    class OnRefreshList
}
