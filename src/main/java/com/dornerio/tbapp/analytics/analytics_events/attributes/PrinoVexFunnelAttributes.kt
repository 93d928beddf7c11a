package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * One step of the live poll funnel. The caller names the stage (or the event); the network and
 * timing fields are filled in by the view model before the event is logged. courseId is the
 * entity id under the name some callers give it.
 */
data class PrinoVexFunnelAttributes(
    var entityId: String? = null,
    var questionId: String? = null,
    var questionType: String? = null,
    var stage: String? = null,
    var errorMessage: String? = null,
    var courseId: String? = null,
    var eventName: String? = null,
    var videoId: String? = null,
    var theme: String? = null,
    var networkType: String? = null,
    var network: String? = null,
    var isVPN: Boolean = false,
    var isUserInGoLivePhase: Boolean = false,
    var publishTime: Long = 0L,
    var userTime: Long = 0L,
    var isUnderPublishPeriod: Boolean = false,
    var shownFirstTime: Boolean = false,
    var isPollManual: Boolean = false,
    var pollingMethod: String? = null,
    var publishedTime: Long = 0L,
    var currentTime: Long = 0L,
    var checked: Boolean = false,
    var pollActive: Boolean = false
)
