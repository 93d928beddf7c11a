package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * tests is non-null in Kotlin, though deserialization could still leave it unset.
 */
@Keep
data class TestSeriesSectionTests(
    @c_2("tests")
    val tests: ArrayList<TestSeriesSectionTest>
)
