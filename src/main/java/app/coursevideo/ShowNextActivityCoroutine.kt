/*
 * Shows the given next-activity dialog on the supplied fragment manager, under the tag that the
 * dialog class provides.
 */
package app.coursevideo

import androidx.fragment.app.FragmentManager
import nextactivity.NextActivityCentreDialogFragment

class ShowNextActivityCoroutine(
    private val dialog: NextActivityCentreDialogFragment,
    private val fragmentManager: FragmentManager
    ) {
    
    fun run() {
        dialog.show(
            fragmentManager,
            NextActivityCentreDialogFragment.getTag()
        )
    }
}
