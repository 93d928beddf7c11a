package addDoubt.model

import android.view.View

/** Shows the view when the condition holds and removes it from the layout otherwise. */
object ViewUtil {

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
