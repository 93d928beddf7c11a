/*
 * Carries a section heading and an optional list of instructions through a Parcel, so they can
 * travel in a Bundle or Intent.
 */
package com.dornerio.tbapp.test

import android.os.Parcel
import android.os.Parcelable

data class TestSectionInstructionExtras(
    val heading: String = "",
    val instructions: ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(heading)
        dest.writeStringList(instructions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TestSectionInstructionExtras> {
        override fun createFromParcel(parcel: Parcel): TestSectionInstructionExtras {
            // Reads must follow the write order, heading then list. A null list written by
            // writeStringList comes back as null, while a null heading makes the !! throw.
            return TestSectionInstructionExtras(parcel.readString()!!, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<TestSectionInstructionExtras?> {
            return arrayOfNulls(size)
        }
    }
}
