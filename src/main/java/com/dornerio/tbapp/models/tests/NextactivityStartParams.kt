/*
 * Carries course, module, section and next-activity identifiers, plus two boolean flags, across an
 * Android Parcel so they can travel inside an Intent or Bundle. writeToParcel and
 * CREATOR.createFromParcel work as a pair: fields go out and come back in one fixed order, so both
 * must change together.
 */
package com.dornerio.tbapp.models.tests

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * This model is responsible for holding next activity start params info
 */
@Keep
data class NextactivityStartParams(
    var courseId: String,
    var courseName: String,
    var moduleId: String,
    var sectionId: String,
    var sectionName: String,
    var isForBottomSheet: Boolean,
    var type: String,
    var currentTime: String,
    var availableFrom: String,
    var moduleName: String,
    var isForModuleStateFragment: Boolean = false,
    var instanceFrom: String = "",
    var nextActivityId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all thirteen properties in constructor order, including the two with defaults, so the
     * reader never meets a shorter parcel than it expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(courseId)
        out.writeString(courseName)
        out.writeString(moduleId)
        out.writeString(sectionId)
        out.writeString(sectionName)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        out.writeInt(if (isForBottomSheet) 1 else 0)
        out.writeString(type)
        out.writeString(currentTime)
        out.writeString(availableFrom)
        out.writeString(moduleName)
        out.writeInt(if (isForModuleStateFragment) 1 else 0)
        out.writeString(instanceFrom)
        out.writeString(nextActivityId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NextactivityStartParams> = object :
            Parcelable.Creator<NextactivityStartParams> {
            // Reads in the exact write order, and each !! throws NullPointerException if
            // readString yields null.
            override fun createFromParcel(parcel: Parcel): NextactivityStartParams {
                return NextactivityStartParams(
                    courseId = parcel.readString()!!,
                    courseName = parcel.readString()!!,
                    moduleId = parcel.readString()!!,
                    sectionId = parcel.readString()!!,
                    sectionName = parcel.readString()!!,
                    isForBottomSheet = parcel.readInt() != 0,
                    type = parcel.readString()!!,
                    currentTime = parcel.readString()!!,
                    availableFrom = parcel.readString()!!,
                    moduleName = parcel.readString()!!,
                    isForModuleStateFragment = parcel.readInt() != 0,
                    instanceFrom = parcel.readString()!!,
                    nextActivityId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<NextactivityStartParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
