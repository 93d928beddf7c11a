package app.select.holders

import app.binding.ViewAllButtonBaseBinding
import com.google.android.material.button.MaterialButton

// The suggested courses' view-all button under the name ViewAllCoursesViewHolder reads it by.

val ViewAllButtonBaseBinding.viewAllBtn: MaterialButton get() = viewAllButton
