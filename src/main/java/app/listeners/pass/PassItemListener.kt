/*
 * Callback for a tapped pass, given the view and pass.
 */
package app.listeners.pass

import android.view.View
import com.dornerio.tbapp.models.passes.TBPass

/**
 * Pass Item Listener
 */
interface PassItemListener {
    fun onPassClick(v: View, pass: TBPass)
}
