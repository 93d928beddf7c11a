package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The previous scholarship tests' winners: how many attended and won, and winners' images. */
@Keep
data class PrevWinners(
    @SerializedName("attended")
    val attended: String?,
    @SerializedName("scholsWon")
    val scholsWon: String?,
    @SerializedName("images")
    val images: List<String>?
)
