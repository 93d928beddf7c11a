package com.dornerio.tbapp.models.ixbeVex.modulesList

/** A downloadable resource of a module in one language: its name and URL. */
data class ResourceObjects(
    val lang: String?,
    val name: String?,
    val url: String?
)
