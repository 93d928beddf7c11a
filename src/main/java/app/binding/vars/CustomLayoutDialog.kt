package app.binding.vars

import android.app.Dialog
import android.content.Context

/**
 * A dialog whose content is one layout, set when it is built so its views can be looked up before
 * show(). windowFeature is requested first (1 is Window.FEATURE_NO_TITLE, as TwoButtonDialog asks).
 */
class CustomLayoutDialog(context: Context, windowFeature: Int, layoutRes: Int) : Dialog(context) {
    init {
        requestWindowFeature(windowFeature)
        setContentView(layoutRes)
    }
}
