/*
 * Gson reads these classes from the exam screen reply, and @Parcelize lets each be written to a
 * Parcel, so every nested type in a constructor must also be Parcelable. Details holds the exam's
 * id, display text, counts, feature flags and notifications. SuperGroupInfo and Notification are
 * its list elements.
 */
package com.dornerio.tbapp.models.exam.examScreen

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "data" of the exam screen response; only "details" is requested (ExamScreenRepo's section
 * query names its keys).
 */
@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class Data(
    @SerializedName("details")
    val details: Details?
) : Parcelable {

    /**
     * id and notifications are non-null in Kotlin's view, but Gson skips constructor checks, so a
     * reply missing either still leaves null there. isEnrolled is the only var. group lies outside
     * the constructor, so Parcelize neither stores it nor needs GroupID to be Parcelable.
     */
    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Details(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("logo")
        val logo: String?,
        @SerializedName("bgImage")
        val bgImage: String?,
        @SerializedName("tabs")
        val tabs: List<String>?,
        @SerializedName("slug")
        val slug: String?,
        @SerializedName("studentCount")
        val studentCount: Long?,
        @SerializedName("superGroupInfo")
        val superGroupInfo: List<SuperGroupInfo>?,
        @SerializedName("studyTabGroupTitle")
        val studyTabGroupTitle: String?,
        @SerializedName("studyTabGroupId")
        val studyTabGroupId: String?,
        @SerializedName("notifications")
        val notifications: ArrayList<Notification>,
        @SerializedName("isEnrolled")
        var isEnrolled: Boolean?,
        @SerializedName("studentImages")
        val studentImages: List<String>?,
        @SerializedName("infoAndUpadatesNewCount")
        val infoAndUpadatesNewCount: Int?,
        @SerializedName("showInfoAndUpdates")
        val showInfoAndUpdates: Boolean?,
        @SerializedName("showPrepStrategies")
        val showPrepStrategies: Boolean?,
        @SerializedName("showDoubts")
        val showDoubts: Boolean?,
        @SerializedName("showPyp")
        val showPyp: Boolean?,
        @SerializedName("isPrivate")
        val isPrivate: Boolean?,
        @SerializedName("isSkillCourse")
        val isSkillCourse: Boolean?
    ) : Parcelable {
        /** The study tab group (id and title) that the Learn tab opens. */
        val group: GroupID
            get() = GroupID(studyTabGroupId, studyTabGroupTitle)
    }

    /**
     * Both fields are nullable, so callers must handle an entry with no id or title.
     */
    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class SuperGroupInfo(
        @SerializedName("id")
        val id: String?,
        @SerializedName("title")
        val title: String?
    ) : Parcelable

    /** An exam notification shown as an alert on the exam screen (text is HTML). */
    @Keep
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Notification(
        @SerializedName("id")
        val id: String?,
        @SerializedName("text")
        val text: String?
    ) : Parcelable
}
