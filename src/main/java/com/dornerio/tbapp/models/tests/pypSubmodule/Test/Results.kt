package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse

/**
 * The pyp list reuses the Test type nested in IndividualYearFiltersTargetResponse, not this
 * package's Test.
 */
@Keep
data class Results(
    @c_2("pyp")
    val pyp: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?
)
