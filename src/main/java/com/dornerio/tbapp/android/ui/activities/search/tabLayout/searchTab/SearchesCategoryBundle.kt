/*
 * A hand-written Parcelable that carries four optional strings for a search category tab.
 */
package com.dornerio.tbapp.android.ui.activities.search.tabLayout.searchTab

import android.os.Parcel
import android.os.Parcelable

data class SearchesCategoryBundle(
    val term: String?,
    val type: String?,
    val searchScreenType: String?,
    val targetId: String?
) : Parcelable {

    /**
     * Fields are read in the same order that writeToParcel writes them; reordering either side
     * would put values into the wrong properties. Each may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(term)
        parcel.writeString(type)
        parcel.writeString(searchScreenType)
        parcel.writeString(targetId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field that this named companion
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<SearchesCategoryBundle> {
        override fun createFromParcel(parcel: Parcel): SearchesCategoryBundle {
            return SearchesCategoryBundle(parcel)
        }

        override fun newArray(size: Int): Array<SearchesCategoryBundle?> {
            return Array(size) { null }
        }
    }
}
