/*
 * Maps an id and a name from JSON through Gson's SerializedName keys, and either may be null.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LearningType(@SerializedName("id")
                        val id: String?,
                        @SerializedName("name") val name: String?)
