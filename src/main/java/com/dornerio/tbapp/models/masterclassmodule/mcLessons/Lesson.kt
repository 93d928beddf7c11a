/*
 * Models a lesson that is read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Lesson's writeToParcel writes its own fields and hands off to the
 * writeToParcel of Properties, Instructor and Module, and each CREATOR reads the values back in
 * exactly the same order, so a writer and its reader must always be changed together. A nullable
 * list or Boolean is written as a 0/1 presence int followed by its data. Two methods sort the
 * lesson into a Triple of a state code and the formatted start date and time, comparing the start
 * and end times against curTime.
 */
package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.Target
import kotlin.Triple as IntentEvent
import java.util.Date

@SuppressLint("ParcelCreator")
data class Lesson(
        val _id: String,
        val properties: Properties,
        var reminderFlag: Boolean = false,
        val instructors: List<Instructor>?,
        var mcSeriesId: String,
        var mcSeriesName: String,
        var pitchCids: List<String>? = emptyList(),
        var remindCount: Int = 0,
        val modules: List<Module>?
) : Parcelable, Cloneable {

    /**
     * isSkillCourse and curTime are declared in the class body, so they are not part of the
     * data-class equals, copy or toString, and writeToParcel never writes them.
     */
    var isSkillCourse = false
    @SuppressLint("ParcelCreator")
    data class Instructor(
            val id: String,
            val image: String,
            val name: String
    ) : Parcelable {

        /**
         * Each of the three strings is read back with !!, so the order here must match
         * createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(image)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Instructor> {
            override fun createFromParcel(parcel: Parcel): Instructor {
                return Instructor(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Instructor?> {
                return arrayOfNulls(size)
            }
        }

    }

    @SuppressLint("ParcelCreator")
    data class Properties(
            val availFrom: String,
            val availTill: String,
            val endTime: String,
            val name: String,
            val startTime: String,
            @SerializedName("target")
            val targets: List<Target>?,
            val isLiveCurrently: Boolean? = false
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(availFrom)
            parcel.writeString(availTill)
            parcel.writeString(endTime)
            parcel.writeString(name)
            parcel.writeString(startTime)

            // A null list writes only the 0, while a present list writes 1, its size and then each
            // Target in its own parcel form.
            if (targets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(targets.size)
                for (i in targets) {
                    i.writeToParcel(parcel, flags)
                }
            }
            // A nullable Boolean takes up to two ints: null writes 0, true writes 1 then 1, and
            // false writes 1 then 0.
            if (isLiveCurrently == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isLiveCurrently) 1 else 0)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Properties> {
            override fun createFromParcel(parcel: Parcel): Properties {
                return Properties(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt().let {
                            // A zero here means no list was written, so no size or elements
                            // follow. Any other value means the element count is read next,
                            // because the writer puts a presence 1 and then the size.
                            if (it == 0) {
                                null
                            } else {
                                ArrayList<Target>().apply {
                                    // The range is built once before the loop runs, so the count
                                    // is read from the parcel before the first Target is read.
                                    for (i in (0 until parcel.readInt())) {
                                        add(Target.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        },
                        // A presence flag precedes the boolean value
                        parcel.readInt().let {
                            if (it == 0) {
                                null
                            } else {
                                parcel.readInt() != 0
                            }
                        })
            }

            override fun newArray(size: Int): Array<Properties?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Module(
            val id: String,
            val name: String,
            val type: String,
            val isLive: Boolean? = false,
            val streamStatus: String? = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(type)

            if (isLive == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isLive) 1 else 0)
            }
            // streamStatus is the only nullable string in Module, so createFromParcel reads it
            // without !! and a null survives the round trip.
            parcel.writeString(streamStatus)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Module> {
            override fun createFromParcel(parcel: Parcel): Module {
                return Module(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        // A presence flag precedes the boolean value
                        parcel.readInt().let {
                            if (it == 0) {
                                null
                            } else {
                                parcel.readInt() != 0
                            }
                        },
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Module?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returns the first pitch id, or null when pitchCids is null or empty.
     */
    fun getPitchId(): String? {
        return pitchCids?.getOrNull(0)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        properties.writeToParcel(parcel, flags)
        // reminderFlag is non-null, so it is written as a single 1 or 0 with no presence flag.
        parcel.writeInt(if (reminderFlag == true) 1 else 0)
        if (instructors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instructors.size)
            for (i in instructors) {
                i.writeToParcel(parcel,flags)
            }
        }

        parcel.writeString(mcSeriesId)
        parcel.writeString(mcSeriesName)
        // writeStringList accepts a null list and createStringArrayList gives it back as null. An
        // empty default list comes back as an empty ArrayList.
        parcel.writeStringList(pitchCids)
        parcel.writeInt(remindCount)
        // Modules use the same layout as instructors: a presence flag, then the size, then each
        // Module.
        if (modules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modules.size)
            for (i in modules) {
                i.writeToParcel(parcel,flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lesson> {
        /**
         * Fields are read in the order writeToParcel wrote them, and a mismatch would shift every
         * later read.
         */
        override fun createFromParcel(parcel: Parcel): Lesson {
            val _id = parcel.readString()!!
            // Properties was written inline with no presence flag, so it is read directly at this
            // position and is never null.
            val properties = Properties.createFromParcel(parcel)
            val reminderFlag = parcel.readInt() != 0

            // The 0/1 value written before the list is a presence flag. A present list is
            // followed by its size and then each Instructor, which are read in that order.
            val instructors = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    val instructors = ArrayList<Instructor>().apply {
                        for (i in (0 until parcel.readInt())) {
                            add(Instructor.createFromParcel(parcel))
                        }
                    }

                    instructors
                }
            }
            val mcSeriesId = parcel.readString()!!
            val mcSeriesName = parcel.readString()!!
            val pitchCids = parcel.createStringArrayList()
            val remindCount = parcel.readInt()
            val modules = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    ArrayList<Module>().apply {
                        for (i in (0 until parcel.readInt())) {
                            add(Module.createFromParcel(parcel))
                        }
                    }
                }
            }

            // isSkillCourse and curTime are not in the parcel, so an unparceled Lesson starts with
            // false and null for them.
            return Lesson(_id, properties, reminderFlag, instructors, mcSeriesId, mcSeriesName, pitchCids, remindCount, modules)
        }

        override fun newArray(size: Int): Array<Lesson?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Returns (null, null, null) when there are no modules, and 0 when any module is live.
     * Otherwise it returns 2 if the current time is strictly between start and end, else 1, with
     * the start shown as "dd MMM" and "hh:mm a". For example, curTime 10:30 with start 10:00 and
     * end 11:00 gives 2 and "10:00 AM".
     */
    fun lessonTypeAndTime(): IntentEvent<Int?, String?, String?> {
        if (modules.isNullOrEmpty()) {
            return IntentEvent(null, null, null)
        }

        // A module whose isLive is null counts as not live, because only an exact true matches.
        val liveModule = modules?.find { it?.isLive == true }
        if(liveModule != null) return IntentEvent(0,null,null)

        this.properties?.let {
            val startTimeDateObj = AppUtils.parseServerTime(it.startTime)
            val endTimeDateObj = AppUtils.parseServerTime(it.endTime)
            // When curTime is unset, a fixed early timestamp string is parsed instead, and if that
            // parse yields null the device clock via Date() is used.
            val currentDateTimeObj = AppUtils.parseServerTime(this.curTime
                    ?: "0001-01-01T00:00:00Z")
                    ?: Date()
            // "hh" is the 12-hour clock and "a" adds the AM/PM marker, so 14:05 is shown as 02:05
            // PM.
            val timeString = DateFormat.format("hh:mm a", startTimeDateObj)
            val dateMonth = DateFormat.format("MMM", startTimeDateObj)
            val dateDate = DateFormat.format("dd", startTimeDateObj)
            // Both comparisons are strict, so a current time exactly equal to startTime or endTime
            // gives 1, not 2.
            return if (startTimeDateObj < currentDateTimeObj && endTimeDateObj > currentDateTimeObj) {
                IntentEvent(2, "$dateDate $dateMonth", timeString.toString())
            } else {
                IntentEvent(1, "$dateDate $dateMonth", timeString.toString())
            }
        } ?: return IntentEvent(null, null, null)
    }

    /**
     * The two classification methods read curTime as "now", so callers set it before calling them.
     */
    var curTime : String? = null

    /**
     * Object.clone makes a shallow copy, so the clone shares the properties, lists and other
     * referenced objects with the original. Implementing Cloneable keeps super.clone from
     * throwing.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Returns 0 when a "Live Class" module is "broadcasting" or "broken". It returns 2 when the
     * current time is strictly inside the start and end window and no "Live Class" module is
     * "finished" or "recording". Otherwise it returns 1, with the same date and time strings as
     * lessonTypeAndTime.
     */
    fun lessonStreamStatus(): IntentEvent<Int?, String?, String?> {
        if (modules.isNullOrEmpty())
            return IntentEvent(null, null, null)

        this.properties?.let {
            val liveModule = modules?.find {
                it.streamStatus.isNullOrEmpty().not()
                        && (it.streamStatus == "broadcasting" || it.streamStatus == "broken") && it.type.equals("Live Class")
            }

            if(liveModule != null) return IntentEvent(0, null, null)

            val startTimeDateObj = AppUtils.parseServerTime(it.startTime)
            val endTimeDateObj = AppUtils.parseServerTime(it.endTime)
            val currentDateTimeObj = AppUtils.parseServerTime(this.curTime
                    ?: "0001-01-01T00:00:00Z")
                    ?: Date()
            val timeString = DateFormat.format("hh:mm a", startTimeDateObj)
            val dateMonth = DateFormat.format("MMM", startTimeDateObj)
            val dateDate = DateFormat.format("dd", startTimeDateObj)

            // A finished or recording live class keeps the result at 1 even inside the scheduled
            // window. For example, at 10:30 in a 10:00 to 11:00 slot with a "recording" module,
            // the result is 1, not 2.
            val recordingModule = modules?.find {
                (it.type.equals("Live Class"))
                        && ( it.streamStatus == "finished" || it.streamStatus == "recording")
            }

            return if (currentDateTimeObj > startTimeDateObj && currentDateTimeObj < endTimeDateObj && recordingModule == null) {
                IntentEvent(2, "$dateDate $dateMonth", timeString.toString())
            } else if (currentDateTimeObj < startTimeDateObj) {
                IntentEvent(1, "$dateDate $dateMonth", timeString.toString())
            } else {
                IntentEvent(1, "$dateDate $dateMonth", timeString.toString())
            }
        } ?: return IntentEvent(null, null, null)
    }
}
