/*
 * Represents a response holding the current time, a message, a success flag and a payload of
 * ongoing masterclass series, with Gson mapping the JSON key "data" onto details. Parcel order is
 * curTime, the Data payload, message, then success. Data writes a series count followed by each
 * MasterclassSeries through that class's own writer, and its CREATOR reads the same
 * count-then-records layout back.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcDetails

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class OngoingSeriesModel(
    val curTime: String,
    @field:SerializedName("data")
    val details: Data,
    val message: String,
    val success: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OngoingSeriesModel> {
            // Reads mirror writeToParcel field by field; reordering either side breaks every later
            // read.
            override fun createFromParcel(parcel: Parcel) = OngoingSeriesModel(
                parcel.readString()!!,
                Data.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<OngoingSeriesModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(curTime)
        details.writeToParcel(out, flags)
        out.writeString(message)
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (success) 1 else 0)
    }

    @SuppressLint("ParcelCreator")
    data class Data(
        val ongoingSeries: List<MasterclassSeries>
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel) = Data(
                    run {
                        // The list is non-null, so unlike Properties there is no presence flag: an
                        // empty list is a single 0, and three series are 3 followed by three
                        // records.
                        val size = parcel.readInt()
                        ArrayList<MasterclassSeries>(size).apply {
                            repeat(size) { add(MasterclassSeries.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The count must come first because the reader sizes its loop from it before reading any
         * record.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(ongoingSeries.count())
            ongoingSeries.forEach { it.writeToParcel(out, flags) }
        }
    }
}
