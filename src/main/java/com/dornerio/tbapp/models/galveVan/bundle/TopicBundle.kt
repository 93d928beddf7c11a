package com.dornerio.tbapp.models.galveVan.bundle

import com.dornerio.tbapp.models.galveVan.response.Topic

/** The topics of a chapter, for the topic picker. */
data class TopicBundle(
    val title: String,
    val list: List<Any>
)
