/*
 * Carries nine course, module, lesson and quiz values across a Parcel. writeToParcel and the
 * Parcel constructor mirror each other field by field, and CREATOR connects that constructor to
 * Android's unparceling.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.orderSkipped

import android.os.Parcel
import android.os.Parcelable

data class OrderSkippedDialogFragmentParams(
    val courseId: String,
    val moduleId: String,
    val moduleType: String,
    val moduleName: String,
    val courseName: String,
    val lessonId: String,
    val secondCourseId: String,
    val wasPaused: Boolean,
    val quizMetaData: String
) : Parcelable {
    /**
     * Every string is asserted non-null on read, matching the non-null properties. wasPaused is
     * rebuilt from an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(moduleId)
        parcel.writeString(moduleType)
        parcel.writeString(moduleName)
        parcel.writeString(courseName)
        parcel.writeString(lessonId)
        parcel.writeString(secondCourseId)
        parcel.writeInt(if (wasPaused) 1 else 0)
        parcel.writeString(quizMetaData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderSkippedDialogFragmentParams> {
            override fun createFromParcel(parcel: Parcel): OrderSkippedDialogFragmentParams {
                return OrderSkippedDialogFragmentParams(parcel)
            }

            override fun newArray(size: Int): Array<OrderSkippedDialogFragmentParams?> {
                return arrayOfNulls(size)
            }
        }
    }

}
