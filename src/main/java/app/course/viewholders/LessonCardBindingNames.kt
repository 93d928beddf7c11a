package app.course.viewholders

import android.widget.ImageView
import app.binding.ContentBaseBinding3

// The lesson card's instructor image (layout course_selling_demo_lesson_item) under the name
// UnpurchasedModuleViewHolder2 reads it by.

val ContentBaseBinding3.ivTeacher: ImageView get() = leftIcon
