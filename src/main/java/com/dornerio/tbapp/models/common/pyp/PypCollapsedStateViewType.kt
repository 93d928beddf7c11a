package com.dornerio.tbapp.models.common.pyp

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearFilter
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest

/**
 * A year row shown closed; its tests, once loaded, are kept in yearWiseTest.
 */
data class PypCollapsedStateViewType(
    val yearFilters: YearFilter?,
    val yearWiseTest: YearWiseTest? = null,
    var expanded: Boolean = false
)
