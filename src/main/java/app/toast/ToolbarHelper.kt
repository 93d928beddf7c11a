package app.toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.image.UiUtils
import com.dornerio.tbapp.R

/** Sets the title and subtitle of a screen's back toolbar (the view `toolbar_actionbar`). */
object ToolbarHelper {

    /**
     * Writes title and subtitle into the activity's toolbar and runs onBack when its back icon is
     * tapped. An activity without that toolbar is left as it is.
     */
    @JvmStatic
    fun setToolbar(activity: AppCompatActivity, title: String?, subtitle: String?, onBack: () -> Unit) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_actionbar) ?: return
        UiUtils.setupBackToolbar(toolbar, title, subtitle).setOnClickListener { onBack() }
    }
}
