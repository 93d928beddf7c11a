/*
 * A Parcelable holder for curTime, a Data payload, a message and a success flag, so it can be
 * stored in a Bundle.
 */
package com.dornerio.tbapp.models.exam.examScreen

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ExamScreenDetails(
    val curTime: String,
    val data: Data,
    val message: String,
    val success: Boolean
) : Parcelable
