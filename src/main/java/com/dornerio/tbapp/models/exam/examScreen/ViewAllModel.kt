/*
 * Pairs a title with an integer type; defaults are "NA" and 0.
 */
package com.dornerio.tbapp.models.exam.examScreen

data class ViewAllModel(
    val title: String = "NA",
    val type: Int = 0
)
