package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import bg.c_2

/**
 * The targets page of a previous-year paper search.
 */
@Keep
data class PYPTarget(
    @c_2("curTime") val curTime: String?,
    @c_2("data") val data: Data?,
    @c_2("message") val message: String?,
    @c_2("success") val success: Boolean?
) {
    @Keep
    data class Data(
        @c_2("searchId") val searchId: String?,
        @c_2("results") val results: Results?,
        @c_2("totalCount") val totalCount: Any?
    )

    @Keep
    data class Results(
        @c_2("targets") val targets: List<Target>?
    )
}
