package com.dornerio.tbapp.models.tests.solutions.filterBottomSheet

/** A section filter of the solutions screen: its number and its name. */
data class FilterItem(
    val number: String,
    val filterName: String
)
