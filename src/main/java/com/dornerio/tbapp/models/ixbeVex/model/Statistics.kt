package com.dornerio.tbapp.models.ixbeVex.model

/** A video's view count: the same record the video APIs nest in [Entity]. */
typealias Statistics = Entity.Statistics
