package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ClassProgressData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A class's progress reply: per section, the modules the student opened, finished or attempted.
 * Screens pass it on in intents; it travels in the parcel as its JSON.
 */
@Keep
data class ClassProgress(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: ClassProgressData?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClassProgress> {
        override fun createFromParcel(parcel: Parcel): ClassProgress =
            Gson().fromJson(parcel.readString(), ClassProgress::class.java)

        override fun newArray(size: Int): Array<ClassProgress?> = arrayOfNulls(size)
    }
}
