package com.dornerio.tbapp.models.ixbeVex.model

/** Who teaches in a video: the same record the video APIs nest in [Entity]. */
typealias Instructor = Entity.Instructor
