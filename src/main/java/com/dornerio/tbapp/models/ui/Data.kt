package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * tests reads from either "tests" or "jallaRix", so both response shapes fill it.
 */
@Keep
data class Data(@SerializedName("freeTests")
                val freeTests: Any?,
                @SerializedName(value = "tests", alternate = ["jallaRix"])
                val tests: List<Test>?)
