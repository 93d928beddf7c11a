package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/** The title of the sections summary; isTestCompleted says whether the test is being submitted. */
data class SectionsSummaryTitleData(
    @StringRes val title: Int,
    val isTestCompleted: Boolean
)
