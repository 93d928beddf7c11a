package com.dornerio.tbapp.models.doubts

import com.dornerio.tbapp.models.misc.DorlaVia

/** The subject tag and author of the doubt found for an analysed question. */
data class DoubtsOnAnalysisResultInformation(
    val dorlaVia: DorlaVia?,
    val userName: String = ""
)
