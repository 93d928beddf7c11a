/*
 * Filter option item that carries test and quiz counts plus two mutable flags, isSelected and
 * isChecked. equals and hashCode are overridden together over the same six fields.
 */
package com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex

import androidx.annotation.Keep

@Keep
data class Category(
    val _id: String,
    val name: String,
    val testCount: Int,
    val quizCount: Int,
    var isSelected: Boolean,
    val icon: String = "",
    val isFilter: Boolean,
    var isChecked: Boolean = false
) {

    // icon and isFilter take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain Category.
        if (javaClass != other?.javaClass) return false

        other as Category

        if (_id != other._id) return false
        if (name != other.name) return false
        if (testCount != other.testCount) return false
        if (quizCount != other.quizCount) return false
        if (isSelected != other.isSelected) return false
        return isChecked == other.isChecked
    }

    /**
     * Hashes exactly the fields equals compares, so equal items hash alike. Changing isSelected or
     * isChecked changes the hash, which loses an item already used as a set element or map key.
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + testCount
        result = 31 * result + quizCount
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }
}
