/*
 * Holds a category with a mutable selection flag and info text, and defines equality and hashing
 * over all four fields.
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep

@Keep
data class CategoryItem(
    val id: Int,
    val name: String,
    var isSelected: Boolean,
    var info: String,
) {
    // Compares by exact runtime class, not by subtype
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance is never equal to a CategoryItem.
        if (javaClass != other?.javaClass) return false

        other as CategoryItem

        if (id != other.id) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        // isSelected and info are mutable and feed the hash. Changing them while the item sits in
        // a hash-based set or map breaks lookup.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }
}
