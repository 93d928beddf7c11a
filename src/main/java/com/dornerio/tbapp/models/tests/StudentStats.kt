package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import bg.c_2

/**
 * Field names are bound through c_2, so renaming a property keeps its key.
 */
@Keep
data class StudentStats(
    @c_2("testsAttempted")
    var testsAttempted:Int,
    @c_2("accessDetails")
    var accessDetails: AccessDetails
)
