/*
 * Pairs a mutable list of subject tags with an isMinimized display flag.
 */
package com.dornerio.tbapp.models.courses.courseSubjects

data class SubjectTagsList(
    val list: ArrayList<SubjectTag>,
    val isMinimized: Boolean = false
) {

    // Equality considers only the list, not the minimized state
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubjectTagsList

        if (list != other.list) return false

        return true
    }

    /**
     * Hashes only the list, matching equals. Since the list is a mutable ArrayList, changing its
     * contents also changes the hash of an instance already stored in a hash-based set or map.
     */
    override fun hashCode(): Int {
        return list.hashCode()
    }
}
