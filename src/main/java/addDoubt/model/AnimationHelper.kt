package addDoubt.model

import android.view.View
import app.image.AnimationUtils2

/** Fades a view in; used from Java. */
object AnimationHelper {

    @JvmStatic
    fun fadeInDefault(view: View?) = AnimationUtils2.fadeInDefault(view)
}
