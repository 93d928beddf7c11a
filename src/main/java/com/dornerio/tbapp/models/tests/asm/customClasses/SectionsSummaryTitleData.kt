package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/** The sections summary row: skipText labels its skip button; isTestCompleted says whether the test is being submitted. */
data class SectionsSummaryTitleData(
    @StringRes val skipText: Int,
    val isTestCompleted: Boolean
)
