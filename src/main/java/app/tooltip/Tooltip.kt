@file:JvmName("TooltipKt")

package app.tooltip

import android.view.View
import com.skydoves.balloon.Balloon

/** Shows the tooltip balloon under this view. */
fun View.showTooltipBalloon(balloon: Balloon) {
    balloon.showAlignBottom(this)
}
