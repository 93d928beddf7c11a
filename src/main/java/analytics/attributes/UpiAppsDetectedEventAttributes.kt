/*
 * Immutable payload of an app count and an ArrayList of app names, each supplied separately.
 */
package analytics.attributes

import java.util.ArrayList

data class UpiAppsDetectedEventAttributes(
    val totalAppsDetected: Int,
    val detectedApps: ArrayList<String>
)
