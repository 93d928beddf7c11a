/*
 * Holds one section of test series as read by Gson, with its subsections and test counts.
 * getSelectedSubSection reads the subsections' selected flags, and deepCopy lets a caller change
 * those flags on a copy without touching the original.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Section(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("shortName")
    val shortName: Any?,
    @SerializedName("subsections")
    var subsections: ArrayList<Subsection>,
    var notifyChanges: Boolean = false,
    @SerializedName("freeTestCount")
    var freeTestCount: Int = 0,
    @SerializedName("paidTestCount")
    var paidTestCount: Int = 0
) {
    /**
     * copy() alone would share the same subsections list. Building a new list of copied Subsection
     * objects means setting selected on the copy leaves this section unchanged.
     */
    fun deepCopy(): Section {
        val newSection = copy()
        val newSubsections: ArrayList<Subsection> = arrayListOf()
        subsections.forEach {
            newSubsections.add(it.copy())
        }
        newSection.subsections = newSubsections
        return newSection
    }

    /**
     * Walks every subsection without stopping early, so if several are selected the last one wins.
     * Returns null for an empty list or when none is selected.
     */
    fun getSelectedSubSection() : Subsection? {
        var ans : Subsection? = null
        subsections.forEach {
            if(it.selected){
                ans = it
            }
        }
        return ans
    }

    // Test counts are not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Section

        if (id != other.id) return false
        if (name != other.name) return false
        if (shortName != other.shortName) return false
        // List equality compares each Subsection with its data-class equals, so a different
        // selected flag makes two sections unequal.
        if (subsections != other.subsections) return false
        return notifyChanges == other.notifyChanges
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + subsections.hashCode()
        result = 31 * result + notifyChanges.hashCode()
        return result
    }
}
