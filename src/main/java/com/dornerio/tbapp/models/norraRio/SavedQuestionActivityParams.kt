/*
 * Bundles a flag and two optional nested objects into a Parcelable so they can travel between
 * Android components. writeToParcel writes the flag as an int. Then, for each nested object, it
 * writes a 0/1 presence marker and, when the marker is 1, that object's own parcel contents.
 * createFromParcel reads the same values back in the same order.
 */
package com.dornerio.tbapp.models.norraRio

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData

@Keep
data class SavedQuestionActivityParams(
    var openQuestionViewPager:Boolean = false,
    var savedSubjectQuestionData : SavedSubjectQuestionData?= null,
    var savedQuestionListData:SavedQuestionListData?=null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(openQuestionViewPager) 1 else 0)
        // A marker int comes before each nullable object so the reader knows whether that object's
        // fields follow.
        if (savedSubjectQuestionData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            savedSubjectQuestionData?.writeToParcel(out, flags)
        }
        if (savedQuestionListData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            savedQuestionListData?.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SavedQuestionActivityParams> {
        override fun createFromParcel(parcel: Parcel): SavedQuestionActivityParams {
            // Arguments are evaluated left to right, matching the write order, so reordering them
            // would misread the parcel.
            return SavedQuestionActivityParams(
                parcel.readInt()!=0,
                if (parcel.readInt()==0) null else {
                    SavedSubjectQuestionData.createFromParcel(parcel)
                },
                if (parcel.readInt()==0) null else {
                    SavedQuestionListData.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SavedQuestionActivityParams?> {
            return arrayOfNulls(size)
        }
    }
}
