package app.courseresource.ui

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import app.databinding5.RadioButtonsBinding
import com.google.android.material.button.MaterialButton

// The filter sheet's views under the names CourseResourceFilterBottomSheet reads them by: the
// apply button, the reset button, the close icon and the group of the three options.

val RadioButtonsBinding.primaryButton: MaterialButton get() = firstFilterButton
val RadioButtonsBinding.actionButton: MaterialButton get() = secondFilterButton
val RadioButtonsBinding.iconView: AppCompatImageView get() = firstButtonArrow
val RadioButtonsBinding.optionsGroup: RadioGroup get() = radioGroup
