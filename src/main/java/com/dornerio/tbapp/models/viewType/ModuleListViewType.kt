package com.dornerio.tbapp.models.viewType

import java.util.ArrayList

class ModuleListViewType {
    /**
     * Typed as Any so one list can mix different item view types; readers must check each
     * element's type.
     */
    var moduleList: ArrayList<Any> = arrayListOf()
    var metaData = MetaData()
    var courseId = ""
    var searchTabs:ArrayList<String> = arrayListOf()
    var postNote :String = ""
    class MetaData {
        var progressPercentage = 0
        var name: String = ""
        var availableFrom: String = ""
        var isSectionAvailable = true

        /** Whether the section is open to the student, by the name the search screen sets. */
        @set:JvmName("putSectionAvailable")
        var sectionAvailable: Boolean
            get() = isSectionAvailable
            set(value) {
                isSectionAvailable = value
            }
    }
}
