/*
 * Holds a list of possibly null Answers with a feedbackOn string and passes them as a Parcelable.
 * writeToParcel writes the list size, then for each entry a 0 flag for null or a 1 flag followed
 * by that entry's own parcel data, and finally feedbackOn. CREATOR reads everything back in that
 * same order.
 */
package com.dornerio.tbapp.models.misc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModInfo(
    @SerializedName("answers") val answers: List<Answers?>,
    @SerializedName("feedbackOn") val feedbackOn: String
) : Cloneable, Parcelable {
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(answers.size)
        for (answer in answers) {
            if (answer == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                answer.writeToParcel(out, flags)
            }
        }
        out.writeString(feedbackOn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModInfo> = object : Parcelable.Creator<ModInfo> {
            override fun createFromParcel(parcel: Parcel): ModInfo {
                val len = parcel.readInt()
                val answers = ArrayList<Answers?>(len)
                for (i in 0 until len) {
                    // Delegates to Answers.CREATOR, so it must read exactly what
                    // Answers.writeToParcel wrote or every later read shifts; e.g. [null, a] is
                    // written as 2, 0, 1, then a's data.
                    answers.add(if (parcel.readInt() == 0) null else Answers.CREATOR.createFromParcel(parcel))
                }
                return ModInfo(
                    answers,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ModInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
