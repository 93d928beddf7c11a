package com.dornerio.tbapp.models.events

/** Asks for the mobile number to be verified; screenName is the screen that asked. */
data class EventTriggerMobileVerification(
    val screenName: String
)
