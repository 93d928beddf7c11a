package tooltip

import android.view.View
import com.skydoves.balloon.Balloon

/** Shows the question screens' tooltips against their anchor views. */
object BalloonUtils {

    /** Shows the balloon below the anchor, moved by the given offsets in pixels. */
    @JvmStatic
    fun showBelow(anchor: View, balloon: Balloon, xOff: Int, yOff: Int) {
        balloon.showAlignBottom(anchor, xOff, yOff)
    }
}

/** Shows the balloon above the anchor (the saved-question tooltip over the bookmark icon). */
fun showBalloon(anchor: View, balloon: Balloon) {
    balloon.showAlignTop(anchor)
}
