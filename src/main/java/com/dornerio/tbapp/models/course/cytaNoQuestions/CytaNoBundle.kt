/*
 * Packs the ids, names and flags that describe a practice session into one Parcelable value, so it
 * can be passed between Android components. writeToParcel flattens the constructor properties in
 * declaration order. The CREATOR companion rebuilds an instance by reading them back in that same
 * order, so the two lists must stay aligned field for field.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import android.os.Parcel
import android.os.Parcelable

data class CytaNoBundle(
    val classId: String = "",
    val moduleId: String,
    var courseId: String="",
    var chapterId: String="",
    var isModuleAvailable: Boolean = true,
    var courseName: String="",
    var isFromMasterclass:Boolean = false,
    var parentId:String="",
    var parentType:String="",
    var chapterName: String="",
    var category:String="",
    var sectionName: String="",
    var examName: String="",
    var isFromExamScreen:Boolean = false,
    var sectionId: String = "",
    var isSuper : Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null,
    /** As a study card opens the practice: the test series, the card's title and section title, the flash-card flag, the screen and source it is opened from, whether from search, and the page id and path of the search result. */
    var testSeriesId: String = "",
    var title: String = "",
    var isFlashCard: Boolean = false,
    var screenName: String? = null,
    var source: String? = null,
    var sectionTitle: String = "",
    var openedFromSearch: Boolean = false,
    var pageId: String? = null,
    var path: String? = null
) : Parcelable {
    /**
     * Declared outside the constructor and never written to the parcel, so a copy rebuilt by
     * createFromParcel always has it false. The data class equals, hashCode, copy and toString
     * also ignore it.
     */
    var reattemptMode: Boolean = false

    /**
     * Writes every constructor property in declaration order. Adding, removing or reordering a
     * property here without the matching change in createFromParcel shifts every later read onto
     * the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classId)
        parcel.writeString(moduleId)
        parcel.writeString(courseId)
        parcel.writeString(chapterId)
        // Each flag is stored as 1 or 0 and read back as readInt() != 0, so any nonzero value
        // becomes true.
        parcel.writeInt(if (isModuleAvailable) 1 else 0)
        parcel.writeString(courseName)
        parcel.writeInt(if (isFromMasterclass) 1 else 0)
        parcel.writeString(parentId)
        parcel.writeString(parentType)
        parcel.writeString(chapterName)
        parcel.writeString(category)
        parcel.writeString(sectionName)
        parcel.writeString(examName)
        parcel.writeInt(if (isFromExamScreen) 1 else 0)
        parcel.writeString(sectionId)
        parcel.writeInt(if (isSuper) 1 else 0)
        // goalId, goalTitle, screenName, source, pageId and path may be null; writeString stores
        // the null and readString returns it.
        parcel.writeString(goalId)
        parcel.writeString(goalTitle)
        parcel.writeString(testSeriesId)
        parcel.writeString(title)
        parcel.writeInt(if (isFlashCard) 1 else 0)
        parcel.writeString(screenName)
        parcel.writeString(source)
        parcel.writeString(sectionTitle)
        parcel.writeInt(if (openedFromSearch) 1 else 0)
        parcel.writeString(pageId)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CytaNoBundle> {
        override fun createFromParcel(parcel: Parcel): CytaNoBundle {
            // Arguments are positional and follow the constructor order. Strings for non-null
            // properties are forced with !!, so a parcel holding null in one of those slots throws
            // NullPointerException instead of building a bundle.
            return CytaNoBundle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CytaNoBundle?> {
            return arrayOfNulls(size)
        }
    }
}
