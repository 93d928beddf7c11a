package com.dornerio.tbapp.models.testbookSelect

import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.FeatureDetails
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData

/**
 * The unique-features section of the select pages. The feature rows themselves are not known to
 * this build, so the section holds no rows and the coach card gets no extra details.
 */
object TBSelectUniqueFeaturesModel {

    /** The whole section as one item (the select or the skill rows). */
    fun getUniqueFeaturesSectionInSingleObject(isSkill: Boolean = false): List<Any> =
        listOf(TBSelectUniqueFeaturesData())

    /** The detail rows of the personal-coach feature. */
    fun getTBCoachFeatureList(): List<FeatureDetails> = emptyList()
}
