package com.dornerio.tbapp.models.events

/** Events of the exam selection sheet. */
class EventExamSelection {
    /** The sheet was closed. */
    class OnClose
}
