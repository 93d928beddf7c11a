/*
 * Mutable holder for a section's id and name, the recently visited section, and two module lists.
 */
package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep

import com.dornerio.tbapp.models.ixbeVex.modulesList.ModuleObject
import com.dornerio.tbapp.models.ixbeVex.modulesList.Sections

@Keep
class PocketCourseOrganisedData {
    var recentVisitedSectionData: Sections? =null
    /**
     * Element type is Any, so entries of mixed types can be stored.
     */
    var dashboardData : MutableList<Any> = ArrayList()
    var sectionName: String = ""
    var sectionId : String = ""
    var dashboardNextSectionsData: MutableList<ModuleObject> = ArrayList()
}
