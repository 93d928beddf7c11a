package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * One step of the live poll funnel. The caller names the stage; the network and timing fields are
 * filled in by the view model before the event is logged.
 */
data class PrinoVexFunnelAttributes(
    var entityId: String = "",
    var questionId: String = "",
    var questionType: String = "",
    var stage: String = "",
    var errorMessage: String = "",
    var videoId: String = "",
    var theme: String = "",
    var networkType: String = "",
    var network: String = "",
    var isVPN: Boolean = false,
    var isUserInGoLivePhase: Boolean = false,
    var publishTime: Long = 0L,
    var userTime: Long = 0L,
    var isUnderPublishPeriod: Boolean = false,
    var shownFirstTime: Boolean = false,
    var isPollManual: Boolean = false,
    var pollingMethod: String = ""
)
