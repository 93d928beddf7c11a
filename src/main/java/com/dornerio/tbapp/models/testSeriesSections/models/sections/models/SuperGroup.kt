package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import bg.c_2

@Keep
data class SuperGroup(
    @c_2("_id") val id: String?,
    @c_2("title") val title: String?
)
