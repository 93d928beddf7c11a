package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import bg.c_2

@Keep
data class SpecificExam(
    @c_2("id")
    val id: String,
    @c_2("title")
    val title: String
)
