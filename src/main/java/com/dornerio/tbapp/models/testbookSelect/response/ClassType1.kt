/*
 * Holds ClassType's fields except courseDuration, each nullable and defaulting to null.
 */
package com.dornerio.tbapp.models.testbookSelect.response

data class ClassType1(

    val lastEnrollmentDate: String? = null,

    val classTill: String? = null,

    val classFrom: String? = null,

    val type: String? = null
)
