/*
 * Wraps the pyp test list, whose items use the Test type nested in
 * IndividualYearFiltersTargetResponse rather than this package's Test.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.google.gson.annotations.SerializedName

@Keep
data class Results(
    @SerializedName("pyp")
    val pyp: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?
)
