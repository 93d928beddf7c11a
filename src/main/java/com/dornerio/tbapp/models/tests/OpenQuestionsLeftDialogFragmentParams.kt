/*
 * Packs a questions-left count, a module name and a module type, all held as strings, into a
 * Parcel and rebuilds the object from it. The write order in writeToParcel is the read order in
 * createFromParcel, and reads depend on position, not on names.
 */
package com.dornerio.tbapp.models.tests

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpenQuestionsLeftDialogFragmentParams(
    val questionsLeft: String,
    val moduleName: String,
    val moduleType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.questionsLeft)
        out.writeString(this.moduleName)
        out.writeString(this.moduleType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenQuestionsLeftDialogFragmentParams> = object : Parcelable.Creator<OpenQuestionsLeftDialogFragmentParams> {
            // Positional arguments map to questionsLeft, moduleName and moduleType in that order,
            // so swapping two reads would swap the values without an error.
            override fun createFromParcel(parcel: Parcel): OpenQuestionsLeftDialogFragmentParams {
                return OpenQuestionsLeftDialogFragmentParams(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OpenQuestionsLeftDialogFragmentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
