/*
 * Gson fills these nullable fields from the JSON keys "id" and "name".
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
)
