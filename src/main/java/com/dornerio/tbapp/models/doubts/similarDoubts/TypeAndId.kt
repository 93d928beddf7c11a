package com.dornerio.tbapp.models.doubts.similarDoubts

/** The similar item (its type and id) the student is reviewing. */
data class TypeAndId(
    var type: String = "",
    var id: String = ""
)
