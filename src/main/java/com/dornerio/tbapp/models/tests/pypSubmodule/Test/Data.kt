package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import bg.c_2

/**
 * Every field is nullable, so an absent section yields null rather than an empty object.
 */
@Keep
data class Data(
    @c_2("results")
    val results: Results?,
    @c_2("extraDetails")
    val extraDetails: ExtraDetails?,
    @c_2("searchId")
    val searchId: String?,
    @c_2("totalCount")
    val totalCount: TotalCount?
)
