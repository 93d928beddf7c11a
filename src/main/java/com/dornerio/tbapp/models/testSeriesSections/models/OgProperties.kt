package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/**
 * The Open Graph part of a test series' SEO data; none of its fields are read.
 */
@Keep
class OgProperties
