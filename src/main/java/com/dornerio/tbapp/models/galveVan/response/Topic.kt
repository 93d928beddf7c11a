package com.dornerio.tbapp.models.galveVan.response

/** A topic of a chapter and its position in the chapter's list (-1: the title row itself). */
data class Topic(
    val name: String = "",
    val position: Int,
    val title: String = "",
    val landingScreenTitle: Any? = null,
    val id: String = ""
)
