package peltedor.ui

import android.graphics.Typeface
import android.widget.TextView

fun TextView.applyTypefaceStyle(isBold: Boolean, isItalic: Boolean) {
    // Bold and italic together must be checked first, or the single-style branches would match it.
    when {
        isBold && isItalic -> {
            setTypeface(typeface, Typeface.BOLD_ITALIC)
        }

        isBold -> {
            setTypeface(typeface, Typeface.BOLD)
        }

        isItalic -> {
            setTypeface(typeface, Typeface.ITALIC)
        }

        else -> {
            // Passing NORMAL with the current typeface drops any bold or italic style.
            setTypeface(typeface, Typeface.NORMAL)
        }
    }
}
