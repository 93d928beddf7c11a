/*
 * Availability start and completion deadline as strings, plus per-type module counts.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

data class Metadata(
    val availableFrom: String,
    val completeBy: String,
    val moduleCount: ModuleCount
)
