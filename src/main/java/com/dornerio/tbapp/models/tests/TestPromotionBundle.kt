/*
 * Holds the details of a test, such as its id, end time, course, scholarship and display switches,
 * as a Parcelable so it can move between Android components. writeToParcel writes the fields in a
 * fixed order, with booleans as 1 or 0 ints and the date as a Serializable. CREATOR's
 * createFromParcel reads them back in that same order into the primary constructor.
 */
package com.dornerio.tbapp.models.tests

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class TestPromotionBundle(val testId: String, val flag: Int, val IsFullAnalysis: Boolean, val endTime: Date, val type: String, var courseId: String = "", var testName: String = "", var shouldShowFeedback: Boolean, var isScholarshipTest: Boolean = false, var scholarshipId: String = "",var showTestTarget: Boolean = false,var isLiveModule:Boolean = false, var isAsmTest: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel; a new field has to be
     * added at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(testId)
        out.writeInt(flag)
        out.writeInt(if (IsFullAnalysis) 1 else 0)
        out.writeSerializable(endTime)
        out.writeString(type)
        out.writeString(courseId)
        out.writeString(testName)
        out.writeInt(if (shouldShowFeedback) 1 else 0)
        out.writeInt(if (isScholarshipTest) 1 else 0)
        out.writeString(scholarshipId)
        out.writeInt(if (showTestTarget) 1 else 0)
        out.writeInt(if (isLiveModule) 1 else 0)
        out.writeInt(if (isAsmTest) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestPromotionBundle> = object : Parcelable.Creator<TestPromotionBundle> {

            override fun createFromParcel(parcel: Parcel) : TestPromotionBundle {
                // Each read takes the next value in write order. A null string or date fails its
                // cast, and any nonzero int becomes true.
                return TestPromotionBundle(parcel.readString() as String, parcel.readInt(), parcel.readInt()!=0, parcel.readSerializable() as Date,parcel.readString() as String, parcel.readString() as String, parcel.readString() as String, parcel.readInt()!= 0, parcel.readInt()!= 0, parcel.readString() as String, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<TestPromotionBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
