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
     * Writes startTab, date and shouldStartQuiz; createFromParcel must read them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(startTab)
        writeSerializable(date)
        writeInt(if (shouldStartQuiz) 1 else 0)
    }

    /**
     * Reads the three fields back in the order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<CurrentAffairsStartBundleWrapper> {
        override fun createFromParcel(parcel: Parcel): CurrentAffairsStartBundleWrapper = parcel.run {
            CurrentAffairsStartBundleWrapper().also {
                it.startTab = readInt()
                it.date = readSerializable() as Date?
                it.shouldStartQuiz = readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<CurrentAffairsStartBundleWrapper?> = arrayOfNulls(size)


    }

}
