/*
 * Shows a per-item action menu as a popup near a tapped view, with report, block-user and delete
 * rows. showPopup inflates a fresh layout, creates and shows a new PopupWindow, then wires the
 * rows. That order matters because the row listeners dismiss whatever popupWindow holds. The
 * bundle's type picks which id goes to the report and block dialogs. Its canBeDeleted and
 * canBeReported flags show or hide the matching rows.
 */
package doubt.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import app.blockdoubt.BlockDoubtUserDialogFragment
import app.doubt.delete.DeleteDoubtDialog
import app.tellevel.TelleVelDialogFragment
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import kotlin.math.roundToInt
import app.image.UiUtils

class DoubtActionPopup(
    private val doubtBundle: DeleteDoubtBundle,
    private val fragmentManager: FragmentManager
) {
    /**
     * Reassigned on every showPopup call, so dismiss in the row listeners closes the most recently
     * shown window.
     */
    private lateinit var popupWindow: PopupWindow

    fun attachTo(view: View) {
        showPopup(view)
        // Replaces the view's existing click listener, so later taps reshow the menu from this
        // same instance and bundle.
        view.setOnClickListener { showPopup(view) }
    }

    private fun showPopup(view: View) {
        val popupView = inflatePopupView(view)
        positionPopup(popupView, view)
        configureMenu(popupView)
    }

    private fun positionPopup(popupView: View, view: View) {
        popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.animationStyle = com.dornerio.tbapp.resource_module.R.style.ScaleInOutTransition
        // Example: an anchor at x 900 with width 48 and top 300 gives adX 900 - 48 - 120 = 732 and
        // adY 370.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // The x position is shifted left of the anchor by its width in pixels and
        // 120 more. The y position is moved 70 below the anchor's top in window coordinates.
        val adX = (location[0] - view.width.toFloat() - 120).roundToInt()
        val adY = location[1] + 70
        popupWindow.showAtLocation(popupView, 0, adX, adY)
        popupWindow.showAsDropDown(popupView)
    }

    private fun inflatePopupView(view: View): View {
        val layoutInflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the layout root's own size attributes are dropped and the
        // window's WRAP_CONTENT sizing applies.
        return layoutInflater.inflate(R.layout.doubt_action_popup, null)
    }

    private fun bindMenuItems(
        popupView: View,
        currentId: String?,
        canBeDeleted: Boolean,
        canBeReported: Boolean
    ) {
        val reportLayout: ConstraintLayout? = popupView.findViewById(R.id.report_layout)
        val blockLayout: ConstraintLayout? = popupView.findViewById(R.id.block_user_layout)
        val reportGroup = popupView.findViewById<Group>(R.id.report_group)

        if (canBeReported) {
            reportGroup.visibility = View.VISIBLE
        } else reportGroup.visibility = View.GONE

        // With a null currentId no dialog opens, but the popup still closes.
        reportLayout?.setOnClickListener {
            currentId?.let { id ->
                TelleVelDialogFragment.newInstance(id, doubtBundle).show(fragmentManager, "ReportDialog")
            }
            popupWindow.dismiss()
        }
        blockLayout?.setOnClickListener {
            currentId?.let { id ->
                BlockDoubtUserDialogFragment.newInstance(id, doubtBundle).show(fragmentManager, "UserBlockDialog")
            }
            popupWindow.dismiss()
        }

        val deleteLayout = popupView.findViewById<ConstraintLayout>(R.id.delete_layout)
        deleteLayout?.setOnClickListener {
            val dialogFragment = DeleteDoubtDialog.newInstance(doubtBundle)
            dialogFragment.show(fragmentManager, "DelDialog")
            popupWindow.dismiss()
        }

        if (canBeDeleted) {
            deleteLayout.visibility = View.VISIBLE
        } else deleteLayout.visibility = View.GONE
    }

    private fun configureMenu(popupView: View) {
        // For type "answers" the answerId is used; any type other than "doubt" or "answers" falls
        // back to commentId.
        val currentId = when (doubtBundle.type) {
            "doubt" -> doubtBundle.doubtId
            "answers" -> doubtBundle.answerId
            else -> doubtBundle.commentId
        }
        bindMenuItems(popupView, currentId, doubtBundle.canBeDeleted, doubtBundle.canBeReported)
    }
}
