package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * Why a live poll failed, in the order the callers pass it: the stage, the error, then the
 * entity and question it concerns and the class state.
 */
data class PrinoVexFailureAttributes(
    var stage: String? = null,
    var error: String? = null,
    var entityId: String? = null,
    var entityName: String? = null,
    var quesId: String? = null,
    var quesType: String? = null,
    var state: String? = null
){
    // A failure that only carries a throwable reports its message.
    constructor(stage: String?, error: Throwable?) : this(stage, error?.message)
}
