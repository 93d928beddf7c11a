package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import bg.c_2

/**
 * The trending targets of the previous-year papers home.
 */
@Keep
data class PypBelbeToResponse(
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("targets") val targets: List<Target>?
    )
}
