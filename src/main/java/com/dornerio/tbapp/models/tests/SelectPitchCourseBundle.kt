/*
 * Wraps a single test id so it can be placed in a Bundle or Intent as a Parcelable. writeToParcel
 * stores only that string, and createFromParcel reads it back.
 */
package com.dornerio.tbapp.models.tests

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * This model is responsible for holding Select Pitch Course Bundle
 * */

@Keep
data class SelectPitchCourseBundle(val testId: String)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.testId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectPitchCourseBundle> =
            object : Parcelable.Creator<SelectPitchCourseBundle> {
                // The !! makes a null string read fail with NullPointerException instead of
                // producing an object whose non-null property holds null.
                override fun createFromParcel(parcel: Parcel): SelectPitchCourseBundle {
                    return SelectPitchCourseBundle(
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SelectPitchCourseBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
