/*
 * Single-method callback receiving a tapped view-all button's item and its adapter position.
 */
package app.calvedex.ui

import com.dornerio.tbapp.models.calveDex.ViewAllProgramCTA

fun interface ViewAllClickListener {
    fun onViewAllClick(viewAllProgramCTA: ViewAllProgramCTA, pos: Int)
}
