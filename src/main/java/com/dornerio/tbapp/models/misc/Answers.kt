package com.dornerio.tbapp.models.misc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One answer of a module's feedback (ModInfo.answers). The app reads none of its fields, so it
 * carries nothing through a parcel.
 */
@Keep
class Answers : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answers> = object : Parcelable.Creator<Answers> {
            override fun createFromParcel(parcel: Parcel): Answers {
                return Answers()
            }

            override fun newArray(size: Int): Array<Answers?> {
                return arrayOfNulls(size)
            }
        }
    }
}
