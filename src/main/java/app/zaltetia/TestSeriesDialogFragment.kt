package app.zaltetia

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.testseries.viewmodel.SelbeBexListViewModel
import app.theme.AppTheme
import testseries.TestSeriesItemModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel

/**
 * The dialog a locked test series opens: the series and the button to join the goal's
 * subscription. Joining posts the goal's join lead and asks the screen (through joinLoading) to
 * open the subscription sheet.
 */
class TestSeriesDialogFragment(
    private val viewModel: SelbeBexListViewModel,
    private val testSeries: TestSeriesItemModel,
    private val goalData: TestSeriesLockedDialogFragmentUIModel,
    private val screen: String
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.AppScaffold {
                    JoinDialogContent(viewModel, requireDialog(), testSeries, goalData, screen) {
                        viewModel.joinLoading.value = true
                        viewModel.postJoinGoalLead(goalData.goalId)
                        dismiss()
                    }
                }
            }
        }
    }
}
