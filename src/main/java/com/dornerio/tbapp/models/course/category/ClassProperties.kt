/*
 * Bundles a ClassType, a tag flag, seats text and a color string, and converts that string into an
 * Android color int. Equality and hash ignore the seats text and the color, so two entries that
 * differ only there compare equal. colorValue may rewrite the stored color in place.
 */
package com.dornerio.tbapp.models.course.category

import android.graphics.Color
import com.dornerio.tbapp.models.course.category.ClassType

data class ClassProperties(
    val classType: ClassType,
    val showIxbeVexTag: Boolean = false,
    val seatsAvailInfo: String,
    var color:String
) {
    /**
     * Only classType and showIxbeVexTag count. seatsAvailInfo and color never affect equality
     * or hash.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as ClassProperties

        if (if (classType != null) classType != that.classType else that.classType != null) return false

        return if (showIxbeVexTag != null) showIxbeVexTag == that.showIxbeVexTag else that.showIxbeVexTag == null

    }

    override fun hashCode(): Int {
        var result = if (classType != null) classType.hashCode() else 0
        result = 31 * result + if (showIxbeVexTag != null) showIxbeVexTag.hashCode() else 0
        return result
    }

    // Parses the stored color, prefixing "#" when missing; falls back to the default on failure.
    fun colorValue():Int
    {
        // The default is parsed first, so a parse failure leaves it as the value that is returned.
        var colorValue = Color.parseColor("#4788f4")
        try {
            color?.apply {
                // The prefixed string is written back to the field. For example, "336699" becomes
                // "#336699", and later calls skip this step.
                if(!this.startsWith("#")) color = "#"+color
                colorValue = Color.parseColor(color)
            }

        }catch (e:Exception)
        {
            e.printStackTrace()
        }
        return colorValue


    }
}
