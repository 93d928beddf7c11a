// The course search screen reads its bindings under the ids of its layout (the toolbar include
// "toolbar_actionbar" with its back button, and the inner include "toolbar_texts" with the share
// button and the search view), while these bindings name the same views otherwise: the outer
// include holds one image view and the inner include, the search bar, one image view and the
// search view. These properties give the screen's names to those views.
package app.databinding5

import android.widget.ImageView

/** The toolbar include of the course search layout */
val FrameHostBaseBinding.toolbarActionbar: ToolbarBinding get() = toolbarHost

/** The toolbar's back button */
val ToolbarBinding.backButton: ImageView get() = logo

/** The toolbar's inner include: the search bar */
val ToolbarBinding.toolbarTexts: SearchBaseBinding get() = toolbarActions

/** The search bar's share button */
val SearchBaseBinding.shareButton: ImageView get() = backIcon
