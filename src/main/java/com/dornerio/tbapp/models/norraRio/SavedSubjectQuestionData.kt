/*
 * Holds one saved question's text, title, id, subject ids and name, plus its index, an optional
 * nested list and an icon flag, and makes them Parcelable. writeToParcel writes the fields in
 * declaration order, with a 0/1 presence marker before the nested object. createFromParcel must
 * read them back in exactly that order.
 */
package com.dornerio.tbapp.models.norraRio

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData

import java.util.ArrayList

@Keep
data class SavedSubjectQuestionData(
    var question: String = "",
    var title: String = "",
    var qid: String = "",
    var subjectIdsList : ArrayList<String>,
    var subjectName:String,
    var questionIndex:Int=0,
    var savedQuestionListData:SavedQuestionListData? = null,
    var showIcon:Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(question)
            writeString(title)
            writeString(qid)
            writeStringList(subjectIdsList)
            writeString(subjectName)
            writeInt(questionIndex)
            if (savedQuestionListData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                savedQuestionListData?.writeToParcel(this, flags)
            }
            // The Boolean is stored as an int, 1 for true or 0 for false, and any nonzero value
            // reads back as true.
            writeInt(if(showIcon) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SavedSubjectQuestionData> {
        override fun createFromParcel(parcel: Parcel): SavedSubjectQuestionData {
            // Arguments are read left to right in write order. Null strings and a null list fall
            // back to empty values, so a field written as null comes back empty.
            return SavedSubjectQuestionData(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: ArrayList(),
                parcel.readString() ?: "",
                parcel.readInt(),
                if (parcel.readInt()==0) null else {
                    SavedQuestionListData.createFromParcel(parcel)
                },
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<SavedSubjectQuestionData?> {
            return arrayOfNulls(size)
        }
    }
}
