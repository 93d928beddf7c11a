package com.dornerio.tbapp.models.tests.pypSubmodule

/** The search bar row of the previous year papers page, with the text searched. */
data class SearchQuery(
    val query: String
)
