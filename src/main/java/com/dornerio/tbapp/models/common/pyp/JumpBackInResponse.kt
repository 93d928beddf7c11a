package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.Summary
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest

/**
 * The papers the student last opened, with which of them can be resumed and the scores of the
 * submitted ones.
 */
@Keep
data class JumpBackInResponse(
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("tests") val tests: List<YearWiseTest.Test>?,
        @c_2("resumableIds") val resumableIds: List<String>?,
        @c_2("summary") val summary: List<Summary>?
    )
}
