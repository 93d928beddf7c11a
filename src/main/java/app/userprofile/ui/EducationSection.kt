package app.userprofile.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.profile.dialogs.AddEducationDialog
import app.profile.edit.EditProfileViewModel
import app.ui.components.simpleTextField
import app.theme.AppColors

@Composable
fun EducationSection(
    title: String? = "",
    updateEducation: (String) -> Unit,
    viewModel: EditProfileViewModel,
    value: String = "Education",
    focusManager: FocusManager
){
    val activity = (LocalContext.current as AppCompatActivity)
    Box {
        simpleTextField(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            value = value,
            icon = Icons.Default.ArrowDropDown,
            label = title ?: "Add Education",
            onValueChange = {},
            enabled = true,
            color = AppColors.color29,

            )

        // Invisible overlay that opens the dialog instead of editing the field
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(0f)
                .clickable {
                    focusManager.clearFocus()
                    // Focus is cleared before opening so the field underneath does not take
                    // keyboard input.
                    openEducationDialog(viewModel, activity, updateEducation)
                }
        )
    }



}

private fun showEducationDialog(
    viewModel: EditProfileViewModel,
    activity: AppCompatActivity,
    updateEducation: (String) -> Unit
){
    // Looked up from the current activity's fragment manager on each call, so a dialog from an
    // earlier activity is neither kept nor reused.
    val educationDialog = activity.supportFragmentManager
        .findFragmentByTag("addEducationDialog") as? AddEducationDialog ?: AddEducationDialog()
    // The isAdded check stops the dialog from being shown twice while it is still attached.
    if (!educationDialog.isAdded) {
        educationDialog.show(activity.supportFragmentManager, "addEducationDialog")
    }
    // Observers left on the activity by earlier clicks are removed first, so later degree
    // updates call updateEducation only once.
    viewModel.degrees.removeObservers(activity)
    viewModel.degrees.observe(activity) {
        var joinDegree = ""
        // A null list leaves joinDegree empty, and an empty string is passed on. Null or empty
        // entries are skipped. For example, ["BSc", "", "MSc"] becomes
        // "BSc\nMSc\n" before the trim.
        it?.toList()?.forEach { items ->
            if (!items.isNullOrEmpty())
                joinDegree += items + "\n"
        }
        // Drop the trailing line break
        if(joinDegree.length>1){
            // This removes only the final "\n". A single entry "A" gives "A\n", which has length
            // 2, so it trims to "A".
            joinDegree = joinDegree.dropLast(1)
        }
        updateEducation.invoke(joinDegree)
    }
}

fun openEducationDialog(
    viewModel: EditProfileViewModel,
    activity: AppCompatActivity,
    updateEducation: (String) -> Unit
){
    showEducationDialog(viewModel,activity, updateEducation)
}
