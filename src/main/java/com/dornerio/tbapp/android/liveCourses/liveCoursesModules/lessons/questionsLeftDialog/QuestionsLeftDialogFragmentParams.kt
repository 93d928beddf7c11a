/*
 * Packs a module id, a module type and a questions-left value, kept as a String, into a Parcel and
 * back. The three strings are written and read in the same order.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog

import android.os.Parcel
import android.os.Parcelable

data class QuestionsLeftDialogFragmentParams(
    val moduleId: String,
    val moduleType: String,
    val quesLeft: String
) : Parcelable {
    /**
     * Each read uses !!, so a Parcel holding a null in any of the three slots fails with a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(moduleId)
       parcel.writeString(moduleType)
       parcel.writeString(quesLeft)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionsLeftDialogFragmentParams> {
            override fun createFromParcel(parcel: Parcel): QuestionsLeftDialogFragmentParams {
                return QuestionsLeftDialogFragmentParams(parcel)
            }

            override fun newArray(size: Int): Array<QuestionsLeftDialogFragmentParams?> {
                return arrayOfNulls(size)
            }
        }
    }

}
