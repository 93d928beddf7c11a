package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import bg.SerializedName
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/**
 * The cut-offs of one section (sNo, 1-based), per category.
 */
@Keep
data class Sectional(
    @SerializedName("sNo")
    val sNo: Int?,
    @SerializedName("cutOffs")
    val cutOffs: List<CutOffsItem>?
)
