/*
 * Holds a category's id, count and name, plus a mutable pos that defaults to -1.
 */
package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep

@Keep
data class Category(
        val _id: String,
        val count: Int,
        val name: String,
        var pos: Int = -1
) {
    // pos is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Category

        if (_id != other._id) return false
        if (count != other.count) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier hash over the same three fields that equals compares, so two
        // Categories that differ only in pos hash alike.
        var result = _id.hashCode()
        result = 31 * result + count
        result = 31 * result + name.hashCode()
        return result
    }
}
