/*
 * Progress record for one module; every field is nullable, and client defaults to "tbapp" when the
 * constructor call omits it.
 */
package com.dornerio.tbapp.models.selvoLia

data class ProgressModule(
    val id: String?,
    val asDemo: Boolean?,
    val status: String?,
    val completedOn: String?,
    val attemptInfo: AttemptInfo?,
    val marks: Float?,
    val downloaded: Boolean?,
    val client: String? = "tbapp",
    val videoEvent: VideoEvent?
)
