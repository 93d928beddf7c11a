/*
 * Holds one component name, read from the JSON key "component" by Gson.
 */
package com.dornerio.tbapp.models.exam.firebaseComponentSequence

import com.google.gson.annotations.SerializedName

data class Components(
    @SerializedName("component")
    val component: String
)
