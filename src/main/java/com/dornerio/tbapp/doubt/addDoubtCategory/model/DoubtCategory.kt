/*
 * Holds a doubt category's active flag, id and name, with equality and hashing written out by hand
 * over those same three properties.
 */
package com.dornerio.tbapp.doubt.addDoubtCategory.model

import androidx.annotation.Keep

@Keep
data class DoubtCategory(
    var isActive: Boolean,
    var categoryId: String = "",
    var categoryName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DoubtCategory

        if (isActive != other.isActive) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false

        return true
    }

    /**
     * Folds the three hashes together with the 31 multiplier in declaration order, so any two
     * objects equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = isActive.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        return result
    }
}
