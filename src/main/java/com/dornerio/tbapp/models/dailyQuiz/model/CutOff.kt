/*
 * One category's cut-off, with an Int lower bound and a Double upper bound.
 */
package com.dornerio.tbapp.models.dailyQuiz.model

data class CutOff(
    val category: String,
    val lowerBound: Int,
    val upperBound: Double
)
