/*
 * Shows an indeterminate spinner in a dialog built entirely in code.
 */
package examfilter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** A dialog that shows only a spinning progress indicator while more items load. */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The spinner is added at wrap-content size with centre gravity, so it stays in the middle
        // of whatever size the dialog gives the frame.
        val frame = FrameLayout(inflater.context)
        frame.addView(
            ProgressBar(inflater.context),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        return frame
    }
}
