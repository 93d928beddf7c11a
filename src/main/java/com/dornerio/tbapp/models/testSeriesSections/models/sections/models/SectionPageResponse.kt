package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

/**
 * One page of a test series section's list: its number, the subsection it belongs to (and the
 * one selected when it was built), its skip and limit, the items shown and the tests among them.
 */
class SectionPageResponse {
    var pageNumber: Int = 0
    var subsection: Subsection? = null
    var selectedSubSection: Subsection? = null
    var skip: Int = 0
    var limit: Int = 0
    var pageItems: ArrayList<Any> = ArrayList()
    var tests: ArrayList<Any> = ArrayList()
}
