package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.StringRes

/**
 * The explore button that ends a lesson's promotion (ExploreButtonViewHolder): its text (a string
 * resource), what it opens (actions) and the id of what it opens, a goal for START_SUPER and a
 * course for START_SKILL.
 */
data class ButtonModel(
    @StringRes val buttonText: Int,
    val actions: ClickIntent,
    val id: String?
) {
    val goalId: String?
        get() = id

    val courseId: String?
        get() = id
}
