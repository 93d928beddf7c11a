/*
 * Pairs a drawable resource id with a text label for one tab.
 */
package garvinor.pitch

import androidx.annotation.DrawableRes

data class CustomTab(
    @DrawableRes val icon: Int,
    val text: String
)
