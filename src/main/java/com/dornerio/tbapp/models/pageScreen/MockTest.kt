package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The mock test section of a passes page: logo, test and exam counts (as strings, as the server
 * sends them), and its "what you get" rows.
 */
@Keep
data class MockTest(
    @SerializedName("testCount")
    val testCount: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("examCount")
    val examCount: String?,
    @SerializedName("mainContents")
    val mainContents: List<MainContent>?,
    @SerializedName("subContent")
    val subContent: List<SubContent>?
)
