/*
 * Wraps a SuperGroup list with a mutable position, and equality and hashing use both fields.
 * Because both are var, changing them after the object is placed in a hashed collection changes
 * its hash.
 */
package com.dornerio.tbapp.models.exam.examSelection.viewTypes

import com.dornerio.tbapp.models.common.SuperGroup

class EnrolledSuperGroupsViewType(var enrolledSuperGroupsList: List<SuperGroup>) {
    var position = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (javaClass != other?.javaClass)
            return false

        other as EnrolledSuperGroupsViewType

        if (enrolledSuperGroupsList != other.enrolledSuperGroupsList)
            return false

        return position == other.position
    }

    override fun hashCode(): Int {
        var result = enrolledSuperGroupsList.hashCode()
        // For example, a list hash of 5 with position 2 gives 31 * 5 + 2 = 157.
        result = 31 * result + position
        return result
    }
}
