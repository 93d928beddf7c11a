/*
 * Parcelable Gson model bundling eight optional nested values read from the JSON keys c, s, st,
 * st1 to st4 and t. For each value in declaration order, writeToParcel emits a presence int and
 * then the value's own fields. It writes those fields inline rather than through writeParcelable,
 * so no class name is stored. createFromParcel must read the markers and values in exactly that
 * order and decode each value through the matching CREATOR. A mismatch in order or type would
 * misalign every later read.
 */
package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GlobalConcept(
    @SerializedName("c")
    val c: C?,
    @SerializedName("s")
    val s: S?,
    @SerializedName("st")
    val st: St?,
    @SerializedName("st1")
    val st1: St1?,
    @SerializedName("st2")
    val st2: St2?,
    @SerializedName("st3")
    val st3: St3?,
    @SerializedName("st4")
    val st4: St4?,
    @SerializedName("t")
    val t: T?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    // Each nested value is preceded by a 0/1 presence marker
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present c adds two strings after the marker 1; a null c costs only the int 0.
        if(c == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            c.writeToParcel(parcel,flags)
        }
        if(s == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            s.writeToParcel(parcel,flags)
        }
        if(st == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            st.writeToParcel(parcel,flags)
        }
        if(st1 == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            st1.writeToParcel(parcel,flags)
        }
        if(st2 == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            st2.writeToParcel(parcel,flags)
        }
        if(st3 == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            st3.writeToParcel(parcel,flags)
        }
        if(st4 == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            st4.writeToParcel(parcel,flags)
        }
        if(t == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            t.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GlobalConcept> {
        override fun createFromParcel(parcel: Parcel): GlobalConcept {
            // Each argument reads one marker and, when it is not 0, hands the same parcel to the
            // matching CREATOR, which must consume exactly what the value wrote. For example, a
            // present c and an absent s read 1, two strings, then 0.
            return GlobalConcept(
                    if (parcel.readInt() == 0) null else C.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else S.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else St.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else St1.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else St2.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else St3.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else St4.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else T.CREATOR.createFromParcel(parcel),
                )
        }

        override fun newArray(size: Int): Array<GlobalConcept?> {
            return arrayOfNulls(size)
        }
    }
}
