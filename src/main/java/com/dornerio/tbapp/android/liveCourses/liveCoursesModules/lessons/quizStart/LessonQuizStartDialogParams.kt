/*
 * Lets a quiz name and its metadata string be passed through a Parcel. writeToParcel writes
 * quizName and then quizMetaData, and the Parcel constructor, reached through CREATOR, reads them
 * back in that order.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart

import android.os.Parcel
import android.os.Parcelable

data class LessonQuizStartDialogParams(
    val quizName: String,
    val quizMetaData: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quizName)
        parcel.writeString(quizMetaData)

    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LessonQuizStartDialogParams> {
            override fun createFromParcel(parcel: Parcel): LessonQuizStartDialogParams {
                return LessonQuizStartDialogParams(parcel)
            }

            override fun newArray(size: Int): Array<LessonQuizStartDialogParams?> {
                return arrayOfNulls(size)
            }
        }
    }

}
