/*
 * Gson maps the JSON "practice" array onto a nullable list of practices.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecommendedPracticeResponse(@SerializedName("practice")val practices:List<Practice>?)
