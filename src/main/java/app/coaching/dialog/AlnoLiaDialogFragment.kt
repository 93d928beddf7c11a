/*
 * Shows a full-screen dialog with a transparent background and no title, whose content is drawn in
 * Compose by ZalteTiaDialog.ShowZalteTiaDialog. The window is set up in two steps: onCreateView
 * strips the title and background, and onStart stretches the window to fill the screen. The
 * confirm callback sets the shared view model's loading flag and then posts a join request for
 * goalData.goalId.
 */
package app.coaching.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.theme.AppTheme
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel
import goal.model.GoalCaltaZaUIModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel

class AlnoLiaDialogFragment(val viewModel : GoalAllCaltaZaListViewModel,private var caltaZa: GoalCaltaZaUIModel,private var goalData : TestSeriesLockedDialogFragmentUIModel) : DialogFragment() {

    private lateinit var dialogFragment : Dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT))
        // Uses !! so this throws if the fragment is not being shown as a dialog. The title feature
        // is requested here, before DialogFragment sets the returned view as the dialog's content.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Kept in a field so the Compose content receives the dialog itself rather than reading
        // the nullable property.
        this.dialogFragment = dialog as Dialog
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.AppScaffold {
                    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                        ZalteTiaDialog.ShowZalteTiaDialog(
                            dialogFragment,
                            caltaZa,
                            goalData
                        ) {
                            // The loading flag is raised before the join request is posted.
                            viewModel.isLoadingLiveData.value = true
                            viewModel.postJoinGoalLead(goalData.goalId)
                        }
                    }

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after the dialog window exists, so the match-parent size replaces the
        // window's default wrap-content size.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}
