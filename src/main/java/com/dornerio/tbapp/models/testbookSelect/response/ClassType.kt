/*
 * Enrollment and schedule details for a class, with dates held as strings and every field
 * defaulting to null.
 */
package com.dornerio.tbapp.models.testbookSelect.response

data class ClassType(

    val lastEnrollmentDate: String? = null,

    val classTill: String? = null,

    val classFrom: String? = null,

    val type: String? = null,

    val courseDuration: Long? = null
)
