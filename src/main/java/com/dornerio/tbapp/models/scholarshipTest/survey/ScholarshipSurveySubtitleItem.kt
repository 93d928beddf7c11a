package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.StringRes

/** The subtitle row of the scholarship survey. */
data class ScholarshipSurveySubtitleItem(
    @StringRes val subtitle: Int
)
