/*
 * Holds two string-keyed maps and a flat item list as lateinit fields; reading any of them before
 * it is assigned throws.
 */
package section

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest

class SectionData2 {
    lateinit var subSectionTestsAvailableHashMap: HashMap<String, Boolean>

    /**
     * Each outer key maps to an inner map from string keys to item lists.
     */
    lateinit var sectionsPagesHashMap: HashMap<String, HashMap<String, ArrayList<Any>>>

    lateinit var sectionItems: ArrayList<Any>

    fun setSubSectionTestFlags(subSectionTestsAvailableHashMap: HashMap<String, Boolean>) {
    }

    fun setSectionTestFlags(sectionTestsAvailableHashMap: HashMap<String, Boolean>) {
    }

    fun setSubmittedTests(submittedTestHashMap: HashMap<String, SubmittedTest>) {
    }
}
