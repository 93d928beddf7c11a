// The lesson list's view holders read their bindings under other names than these bindings give
// the same views: the completed-lesson card (title, description and image of
// layout/lesson_entities_completed) and the skipped-lesson image row. These properties give the
// holders' names to those views.
package app.lessons.viewholder

import android.widget.ImageView
import android.widget.TextView
import app.course.binding.AbstractStyleableBinding
import app.course.binding.CardTitleDescriptionBinding

/** The card's description text */
val CardTitleDescriptionBinding.descriptionText: TextView get() = descriptionTv

/** The card's title text */
val CardTitleDescriptionBinding.titleText: TextView get() = titleTv

/** The card's image */
val CardTitleDescriptionBinding.imageView: ImageView get() = imageview

/** The row's image */
val AbstractStyleableBinding.imageView: ImageView get() = styleableIv
