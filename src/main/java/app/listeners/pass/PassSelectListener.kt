/*
 * Callback reporting which pass was selected, with the originating view.
 */
package app.listeners.pass

import android.view.View
import com.dornerio.tbapp.models.passes.TBPass

/**
 * Pass Select Listener
 */
interface PassSelectListener {
    fun onPassSelected(view: View, passSelected: TBPass)
}
