/*
 * Wraps the super group list found under the onboarding response's data key, read by Gson.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import com.google.gson.annotations.SerializedName

@Keep
data class Data (

    @SerializedName("superGroup"          ) val superGroup          : List<SuperGroup>,
)
