/*
 * Bundles a class's ClassType, a tag flag, seat info text, a color string and a content duration.
 * getProgramDuration turns the duration into a localized month count. getColorInt turns the color
 * string into an Android color int, with a fixed fallback.
 */
package com.dornerio.tbapp.models.coursesCategory

import android.content.Context
import android.graphics.Color

import com.dornerio.tbapp.resource_module.R

data class ClassProperties(
    val classType: ClassType,
    val showIxbeVexTag: Boolean = false,
    val seatsAvailInfo: String,
    var color: String,
    val contentDuration: String? = ""
){

    // Equality considers only the class type and the live course tag
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClassProperties

        if (classType != other.classType) return false
        return showIxbeVexTag == other.showIxbeVexTag
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal instances always hash
        // equally.
        return classType.hashCode() * 31 + showIxbeVexTag.hashCode()
    }

    fun getProgramDuration(context: Context): String {
        var totalProgramDuration = ""

        try {
            contentDuration?.let {

                // Integer division truncates: "1460" gives 2 and "700" gives 0, and any count of 1
                // or less takes the singular title. A non-numeric value such as the default ""
                // throws, and the catch leaves the result empty.
                val numberOfMonths = contentDuration.toInt() / 730
                val monthChar =
                    if(numberOfMonths > 1) context.getString(R.string.months_title) else context.getString(R.string.month_title)
                totalProgramDuration = "$numberOfMonths $monthChar"
            }
        } catch (e: Exception) {
        }
        return totalProgramDuration
    }

    fun getColorInt(): Int {
        var color = Color.parseColor("#4788f4")
        try {
            if (this.color != null) {
                // Writes the prefixed value back into color, so later calls see "#ff0000" instead
                // of "ff0000".
                if (!this.color.startsWith("#"))
                    this.color = "#" + this.color
                color = Color.parseColor(this.color)
            }
        } catch (e: Exception) {
            // On a parse failure the fallback color is returned, though color may already carry
            // the added "#".
            e.printStackTrace()
        }
        return color
    }
}
