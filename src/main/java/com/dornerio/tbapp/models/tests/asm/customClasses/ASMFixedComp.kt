package com.dornerio.tbapp.models.tests.asm.customClasses

/** The comprehension passage of a fixed-page section: the image found in it and its HTML. */
data class ASMFixedComp(
    val imageUrl: String,
    val rawData: String
)
