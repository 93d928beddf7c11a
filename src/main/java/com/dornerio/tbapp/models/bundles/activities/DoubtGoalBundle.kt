package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The goal whose doubts are shown. */
@Parcelize
data class DoubtGoalBundle(
    val goalId: String,
    val goalTitle: String?
) : Parcelable
