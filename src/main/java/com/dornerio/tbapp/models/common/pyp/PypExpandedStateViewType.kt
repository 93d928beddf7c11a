package com.dornerio.tbapp.models.common.pyp

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest

/**
 * A year row shown open with its tests.
 */
data class PypExpandedStateViewType(
    val yearWiseTests: YearWiseTest?,
    var expanded: Boolean = true
)
