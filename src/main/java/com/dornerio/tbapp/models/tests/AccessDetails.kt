/*
 * Holds two flags for a test, whether it can be accessed and whether the user is enrolled, which
 * Gson fills from the JSON keys of the same names.
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessDetails(
    @SerializedName("canAccess")
    var canAccess: Boolean,
    @SerializedName("enrolled")
    val enrolled: Boolean
) {
    // Equality requires the exact same class, not just an instance of it.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AccessDetails
        if (canAccess != other.canAccess) return false
        return enrolled == other.enrolled
    }

    override fun hashCode(): Int {
        // Hashing combines the same two fields that equals compares. For example, canAccess true
        // and enrolled false gives 1231*31 + 1237.
        return canAccess.hashCode() * 31 + enrolled.hashCode()
    }
}
