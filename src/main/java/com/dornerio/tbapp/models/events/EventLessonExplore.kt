package com.dornerio.tbapp.models.events

/** Events of the lesson screens. */
class EventLessonExplore {
    /** A lesson screen was closed. */
    class OnClose
}
