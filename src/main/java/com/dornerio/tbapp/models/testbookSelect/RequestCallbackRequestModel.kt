/*
 * Parcels a callback request so it can pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must keep one field order: classId, mobile, then PageInfo's for, id and
 * type written inline. On reading, every string except PageInfo.id is asserted non-null, so a null
 * there throws.
 */
package com.dornerio.tbapp.models.testbookSelect

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RequestCallbackRequestModel(
    val classId: String,
    val mobile: String,
    val pageInfo: PageInfo
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(classId)
            writeString(mobile)
            // PageInfo is written inline, with no class name in the parcel. Reading must therefore
            // call PageInfo.CREATOR directly at this same position.
            pageInfo.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RequestCallbackRequestModel> {
        override fun createFromParcel(parcel: Parcel): RequestCallbackRequestModel {
            return RequestCallbackRequestModel(
                parcel.readString()!!,
                parcel.readString()!!,
                PageInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequestCallbackRequestModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A nested Parcelable whose fields go straight into the parent's parcel. `for` needs
     * backquotes because for is a Kotlin keyword.
     */
    @SuppressLint("ParcelCreator")
    data class PageInfo(
        val `for`: String = "",
        val id: String? = "",
        val type: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(`for`)
                writeString(id)
                writeString(type)
            }
        }

        companion object CREATOR : Parcelable.Creator<PageInfo> {
            override fun createFromParcel(parcel: Parcel): PageInfo {
                // id is read without !! because it is the only nullable field and may have been
                // written as null.
                return PageInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PageInfo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
