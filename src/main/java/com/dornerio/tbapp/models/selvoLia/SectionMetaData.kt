/*
 * Two nullable String timing fields for a section, left unparsed here.
 */
package com.dornerio.tbapp.models.selvoLia

data class SectionMetaData(
    val availableFrom: String?,
    val completeBy: String?
)
