package com.dornerio.tbapp.models.tests.attempt

/**
 * The answer box of a numerical question in the attempt list.
 */
data class GenericOptionNumericalData(
    var userAnswer: String,
    val questionId: String,
    val sectionNumber: Int,
    val value: String
)
