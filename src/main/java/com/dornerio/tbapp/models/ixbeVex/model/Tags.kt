package com.dornerio.tbapp.models.ixbeVex.model

/** A video's tag, by the name the video rows cast the entity's tags to. */
typealias Tags = Entity.Tag
