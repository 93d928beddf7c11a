package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A line of the submit-test summary: icon, label, value and colour ("1" highlights it). */
data class SubmitTestData(
    @DrawableRes val resourceId: Int,
    @StringRes val itemName: Int,
    val itemValue: String,
    val itemColor: String
)
