/*
 * Carries only a success flag and a message string.
 */
package com.dornerio.tbapp.models.currentAffair

data class SimpleResponse (
        val success: Boolean,
        val message: String
)
