/*
 * Builds the unsaved-changes sheet with Compose inside a bottom sheet fragment. The view is a
 * ComposeView holding a title, a message and two text buttons aligned to the end of a row. Stay
 * only closes the sheet. Leave also finishes the host activity.
 */
package app.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asked when the profile screen is left with unsaved changes: "Leave" closes the screen and drops
 * the changes, "Stay" goes back to the form.
 */
class LeaveWithoutSavingSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                    Text(stringResource(R.string.leave_without_saving_title), style = MaterialTheme.typography.h6)
                    Text(
                        stringResource(R.string.leave_without_saving_message),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.body2
                    )
                    // Arrangement.End puts both buttons at the right, with Stay to the left of
                    // Leave.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Stay only dismisses the sheet, so the activity and its form are left as
                        // they were.
                        TextButton(onClick = { dismiss() }) {
                            Text(stringResource(R.string.leave_without_saving_stay))
                        }
                        TextButton(onClick = { leave() }) {
                            Text(stringResource(R.string.leave_without_saving_leave))
                        }
                    }
                }
            }
        }

    private fun leave() {
        // Dismisses first, then finishes the activity. When the sheet is not attached, activity is
        // null and no finish happens.
        dismiss()
        activity?.finish()
    }
}
