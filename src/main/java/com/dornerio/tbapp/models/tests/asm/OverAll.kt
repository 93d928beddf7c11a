package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.google.gson.annotations.SerializedName

/**
 * The whole-test cut-offs of an exam, per category.
 */
@Keep
data class OverAll(
    @SerializedName("cutOffs")
    val cutOffs: List<CutOffsItem>?
)
