package com.dornerio.tbapp.models.events.videoClass

/** Asks for the live poll questions missed while away from the class. */
class EventGetMissedPollQuestion
