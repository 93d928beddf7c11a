package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep

/**
 * A section of a test as listed on the test card; none of its fields are read.
 */
@Keep
class Section
