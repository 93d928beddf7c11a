/*
 * Describes a font loaded from a resource id with a given weight and style. Equality and hashing
 * use all three fields, so two instances with the same values compare equal and can be used as the
 * same map or set key.
 */
package app.font

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font as FontSpec

class ResourceFont(
    val resId: Int,
    override val weight: FontWeight,
    override val style: FontStyle
) : FontSpec {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false
        if (resId != other.resId) return false
        if (weight != other.weight) return false
        if (style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from resId and folds in weight and then style with the usual
        // multiply-by-31 step, using the same fields as equals.
        var result = resId
        result = 31 * result + weight.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String =
        "ResourceFont(resId=$resId, weight=$weight, style=$style)"
}
