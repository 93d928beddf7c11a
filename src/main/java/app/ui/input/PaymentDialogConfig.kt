package app.ui.input

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.payment.goal.GoalPaymentInfo
import app.testseries.viewmodel.SelbeBexListViewModel
import app.theme.AppTheme
import app.zaltetia.JoinDialogContent
import testseries.TestSeriesItemModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel

/**
 * The dialog a locked test series opens on the goal landing page: the series and the goal's
 * ZalteTia that includes it, with the button to join. Joining raises the view model's
 * joinLoading (the page then opens the subscription sheet) and posts the goal's join lead.
 * The view model and models come in through the constructor, as the goal page's other dialogs do.
 */
class PaymentDialogConfig(
    val viewModel: SelbeBexListViewModel,
    private val testSeriesData: TestSeriesItemModel,
    private val goalPaymentInfo: GoalPaymentInfo,
    private val screen: String
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogFragment = dialog as Dialog
        val goalData = TestSeriesLockedDialogFragmentUIModel(goalPaymentInfo.goalId, goalPaymentInfo.goalTitle, null)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    JoinDialogContent(viewModel, dialogFragment, testSeriesData, goalData, screen) {
                        viewModel.joinLoading.value = true
                        viewModel.postJoinGoalLead(goalData.goalId)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
