package com.dornerio.tbapp.models.events

/** Posted when the language selection finished; success says whether it was saved. */
class EventSelectLanguage(private val success: Boolean) {
    fun getSuccess(): Boolean = success
}
