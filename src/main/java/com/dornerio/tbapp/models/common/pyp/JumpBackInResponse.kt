package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.Summary
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.google.gson.annotations.SerializedName

/**
 * The papers the student last opened, with which of them can be resumed and the scores of the
 * submitted ones.
 */
@Keep
data class JumpBackInResponse(
    @SerializedName("data") val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("tests") val tests: List<YearWiseTest.Test>?,
        @SerializedName("resumableIds") val resumableIds: List<String>?,
        @SerializedName("summary") val summary: List<Summary>?
    )
}
