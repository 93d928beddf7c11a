package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects

/**
 * One module (lesson, live class, test, notes...) of a course dashboard section, as the module
 * lists show it. [curTime] is the server time of the response the module came from, against which
 * [availableFrom] and [startTime] are compared; [resourceUrls] holds the attachments grouped by
 * language. Every field is nullable.
 */
data class DashboardBlockModule(
    var curTime: String?,
    val id: String?,
    val availableFrom: String?,
    val name: String?,
    val startTime: String?,
    val type: String?,
    val isDemoClass: Boolean?,
    val resourceUrls: ArrayList<ArrayList<ResourceObjects>>?,
    val availableForDownload: Boolean?,
    val oldStartTime: String?,
    val endTime: String?,
    /** The module's own name in its section, which a lesson row prefers to [name]. */
    val moduleName: String? = null
)
