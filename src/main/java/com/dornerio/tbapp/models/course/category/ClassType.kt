/*
 * Describes a class schedule using an enrollment deadline, a type, day counts, start and end
 * strings, a current time and the isPrevIxbeVex flag. Equality compares six fields and ignores
 * startsInDays and curTime. The hash uses only lastEnrollmentDate, type and daysLeft, which are a
 * subset of the compared fields, so equal objects still hash alike.
 */
package com.dornerio.tbapp.models.course.category

data class ClassType(
        val lastEnrollmentDate: String,
        val type: String,
        var daysLeft: String = "0",
        var startsInDays:String?,
        var classFrom: String,
        val classTill: String,
        var curTime: String,
        var isPrevIxbeVex: Boolean = false
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val classType = o as ClassType

        if (if (lastEnrollmentDate != null) lastEnrollmentDate != classType.lastEnrollmentDate else classType.lastEnrollmentDate != null)
            return false
        if (if (type != null) type != classType.type else classType.type != null)
            return false
        // daysLeft defaults to "0", so an instance built without it matches one that passes "0"
        // explicitly.
        if (if (daysLeft != null) daysLeft != classType.daysLeft else classType.daysLeft != null)
            return false
        if (if (classFrom != null) classFrom != classType.classFrom else classType.classFrom != null)
            return false
        if (if (classTill != null) classTill != classType.classTill else classType.classTill != null)
            return false
       // isPrevIxbeVex is compared directly because it is a non-null Boolean.
       return isPrevIxbeVex == classType.isPrevIxbeVex

    }

    override fun hashCode(): Int {
        var result = if (lastEnrollmentDate != null) lastEnrollmentDate.hashCode() else 0
        result = 31 * result + if (type != null) type.hashCode() else 0
        result = 31 * result + if (daysLeft != null) daysLeft.hashCode() else 0
        // classFrom, classTill and isPrevIxbeVex are left out here, so objects that differ only in
        // those fields share a hash but are not equal.
        return result
    }
}
