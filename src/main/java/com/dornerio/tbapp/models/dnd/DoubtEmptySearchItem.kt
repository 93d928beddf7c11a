package com.dornerio.tbapp.models.dnd

/** The no-results row of a doubt filter search. */
data class DoubtEmptySearchItem(
    val query: String
)
