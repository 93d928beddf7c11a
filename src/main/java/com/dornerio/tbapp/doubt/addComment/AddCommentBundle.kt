/*
 * Parcelable arguments naming the doubt and answer to comment on, with an exam-screen flag and
 * subject.
 */
package com.dornerio.tbapp.doubt.addComment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddCommentBundle constructor(
    val doubtId: String,
    val answerId: String,
    val isFromExamScreen: Boolean = false,
    val subject: String = ""
) : Parcelable
