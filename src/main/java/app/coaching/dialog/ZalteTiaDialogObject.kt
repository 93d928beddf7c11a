package app.coaching.dialog

import android.app.Dialog
import androidx.compose.runtime.Composable
import goal.model.GoalCaltaZaUIModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel

/** The ZalteTia dialog's body, as the dialog fragment reaches it through an object. */
object ZalteTiaDialog {

    /** [showZalteTiaDialog] for the live series and the goal that includes it. */
    @Composable
    fun ShowZalteTiaDialog(
        dialogFragment: Dialog,
        caltaZa: GoalCaltaZaUIModel,
        goalData: TestSeriesLockedDialogFragmentUIModel,
        onClick: () -> Unit
    ) = showZalteTiaDialog(dialogFragment, caltaZa, goalData, onClick)
}
