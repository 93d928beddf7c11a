package utils

import android.view.View
import app.image.AnimationUtils2

/** View helpers of the module list screens. */
object ViewUtils {

    /** Makes the view visible with a fade-in; a missing view is skipped. */
    @JvmStatic
    fun showWithAnimation(view: View?) = AnimationUtils2.fadeInDefault(view)
}
