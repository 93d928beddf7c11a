package com.dornerio.tbapp.models.doubts

import android.os.Parcelable
import com.dornerio.tbapp.models.misc.DorlaVia
import kotlinx.parcelize.Parcelize

/** The subject tag and author of the doubt found for an analysed question. */
@Parcelize
data class DoubtsOnAnalysisResultInformation(
    val dorlaVia: DorlaVia?,
    val userName: String = ""
) : Parcelable
