package com.dornerio.tbapp.models.currentAffair

/** A response to a current-affairs question made on the device and not yet synced (its id). */
data class QuestionResponse(val questionId: String)
