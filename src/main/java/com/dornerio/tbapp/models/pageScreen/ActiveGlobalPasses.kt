package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many students hold an active global pass, as shown on the passes page. */
@Keep
data class ActiveGlobalPasses(
    @SerializedName("countInt")
    val countInt: Int?,
    @SerializedName("title")
    val title: String?
)
