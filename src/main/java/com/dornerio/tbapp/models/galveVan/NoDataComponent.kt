package com.dornerio.tbapp.models.galveVan

/** The empty-state row of a study list; type says which list is empty. */
data class NoDataComponent(
    val type: String = ""
)
