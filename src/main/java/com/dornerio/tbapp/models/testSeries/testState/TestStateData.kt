package com.dornerio.tbapp.models.testSeries.testState

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where the student is in a test, as "s~<section>~q~<question>". */
@Keep
data class TestStateData(
    @SerializedName("currentQuestion")
    val currentQuestion: String
)
