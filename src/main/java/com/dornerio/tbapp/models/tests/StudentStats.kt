package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Field names are bound through SerializedName, so renaming a property keeps its key.
 */
@Keep
data class StudentStats(
    @SerializedName("testsAttempted")
    var testsAttempted:Int,
    @SerializedName("accessDetails")
    var accessDetails: AccessDetails
)
