package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/**
 * Part of a test series' details as the server sends it; none of its fields are read.
 */
@Keep
class FaqDetail
