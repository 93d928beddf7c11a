/*
 * Same nullable id and name shape as Subject, kept as a separate Gson type.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectX(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?
)
