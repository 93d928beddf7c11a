package com.dornerio.tbapp.models.onboarding.models

/** The "all exams" category row of exam preparation. */
data class AllExamCategoryItem(
    val type: String
)
