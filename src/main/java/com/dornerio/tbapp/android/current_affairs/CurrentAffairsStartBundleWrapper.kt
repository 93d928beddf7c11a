package com.dornerio.tbapp.android.current_affairs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
class CurrentAffairsStartBundleWrapper() : Parcelable {
    var startTab = 0
    var date: Date? = null
    var shouldStartQuiz = false


    override fun describeContents() = 0

    /**
     * Writes one int only; createFromParcel must read exactly that one int to stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(1)
    }

    /**
     * The parcel carries a single int and none of the fields, so startTab, date and
     * shouldStartQuiz come back as their defaults after unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CurrentAffairsStartBundleWrapper> {
        override fun createFromParcel(parcel: Parcel): CurrentAffairsStartBundleWrapper = parcel.run {
            readInt()
            CurrentAffairsStartBundleWrapper()
        }

        override fun newArray(size: Int): Array<CurrentAffairsStartBundleWrapper?> = arrayOfNulls(size)


    }

}
