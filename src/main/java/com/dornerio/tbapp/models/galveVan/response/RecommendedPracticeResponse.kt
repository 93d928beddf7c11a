package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import json.JsonName

/**
 * The JSON key "practice" is singular but maps to practices; the list may be null.
 */
@Keep
data class RecommendedPracticeResponse(@JsonName("practice")val practices:List<Practice>?)
