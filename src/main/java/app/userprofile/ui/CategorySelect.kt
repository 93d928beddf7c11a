/*
 * Renders a category field as a drop-down-styled text field whose taps are caught by a transparent
 * overlay. The overlay clears focus and opens a CategorySelectDialog on the hosting activity. The
 * dialog is reused by its fragment tag when it is already present. Each tap re-registers one
 * observer on the view model's dob LiveData, which forwards every emitted value to updateCategory.
 */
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.profile.dialogs.CategorySelectDialog
import app.profile.edit.EditProfileViewModel
import app.ui.components.simpleTextField
import app.theme.AppColors
import com.dornerio.tbapp.resource_module.R

/**
 * A null title falls back to the label "Select Category", and omitting title gives "General". The
 * field shows value as given, so the caller must pass the result of updateCategory back in as
 * value to change the text.
 */
@Composable
fun CategorySelectScreen(title : String? = "General",updateCategory : (String) -> Unit, viewModel: EditProfileViewModel, value : String = stringResource(R.string.dob_string),
                         focusManager: FocusManager){
    // The hosting context must be an AppCompatActivity, or this cast throws. The activity supplies
    // the fragment manager and the lifecycle owner used by the dialog code.
    val activity = (LocalContext.current as AppCompatActivity)
    Box {
        // onValueChange ignores input, so typing never changes the field.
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
            label = title ?: "Select Category",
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
                    // Focus is cleared first so the text field does not stay focused behind the
                    // dialog.
                    focusManager.clearFocus()
                    openCategoryDialog(viewModel,activity,updateCategory)
                }
        )
    }



}

private fun showCategoryDialog(
    viewModel: EditProfileViewModel,
    activity: AppCompatActivity,
    updateCategory: (String) -> Unit
) {
    val categoryData = ViewModelProvider(activity)[EditProfileViewModel::class.java]
    // Looked up from the current activity's fragment manager on each call, so a dialog from an
    // earlier activity is neither kept nor reused.
    val categoryDialog = activity.supportFragmentManager
        .findFragmentByTag("categorySelectDialog") as? CategorySelectDialog ?: CategorySelectDialog()
    // Repeated taps skip show while the dialog is still attached, so it is never added twice.
    if (!categoryDialog.isAdded) {
        categoryDialog.show(activity.supportFragmentManager, "categorySelectDialog")
    }
    // Observers left on the activity by earlier taps are removed first, so a single dob change
    // invokes updateCategory once.
    viewModel.dob.removeObservers(activity)
    // The observer is bound to the activity's lifecycle. If dob already holds a value, LiveData
    // hands it to the new observer once it is active, so updateCategory can fire right after a
    // tap.
    viewModel.dob.observe(activity) {
        updateCategory.invoke(it)
    }
}

/**
 * Public entry point that only forwards to showCategoryDialog.
 */
fun openCategoryDialog(
    viewModel: EditProfileViewModel,
    activity: AppCompatActivity,
    updateCategory: (String) -> Unit
){
    showCategoryDialog(viewModel,activity , updateCategory)
}
