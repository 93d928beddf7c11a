package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import bg.c_2

/**
 * The targets of one super group that have previous-year papers.
 */
@Keep
data class SuperGroupTargets_PyPResponse(
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("targets") val targets: List<Target?>?
    )
}
