/*
 * Contract for reacting to a click on a ValneTro item's view.
 */
package course.pass

import android.view.View
import com.dornerio.tbapp.models.course.ValneTro

interface ValneTroClickListener {
    fun onValneTroClick(view: View, valneTro: ValneTro)
}
