package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.google.gson.annotations.SerializedName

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
