/*
 * Holds the arguments for a lesson dialog and lets Android pass them through a Parcel.
 * writeToParcel flattens the eleven values in declaration order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order. Booleans travel as
 * ints: 1 for true and 0 for false.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.entitiesSkipped

import android.os.Parcel
import android.os.Parcelable

data class EntitiesLeftDialogParams(
    val lessonId: String,
    val courseId: String?,
    val isPremium: Boolean,
    var isFromNonCourseEntity: Boolean,
    var parentType: String?,
    var parentId: String?,
    var pitchCid: String?,
    var lessonCompleteStatus: Boolean,
    var lessonName: String?,
    var isDalteVia: Boolean,
    var goalId: String
) : Parcelable {

    /**
     * Reads must follow writeToParcel exactly. lessonId and goalId are asserted non-null here, so
     * a Parcel with a null in either slot throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    /**
     * Any field added, removed or reordered here needs the same change in the Parcel constructor,
     * or later values are read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lessonId)
        parcel.writeString(courseId)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isFromNonCourseEntity) 1 else 0)
        parcel.writeString(parentType)
        parcel.writeString(parentId)
        parcel.writeString(pitchCid)
        parcel.writeInt(if (lessonCompleteStatus) 1 else 0)
        parcel.writeString(lessonName)
        parcel.writeInt(if (isDalteVia) 1 else 0)
        parcel.writeString(goalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntitiesLeftDialogParams> {
            override fun createFromParcel(parcel: Parcel): EntitiesLeftDialogParams {
                return EntitiesLeftDialogParams(parcel)
            }

            override fun newArray(size: Int): Array<EntitiesLeftDialogParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
