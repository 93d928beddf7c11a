/*
 * Callback that passes its item and the label "Click" to the owner's onUserActionClick handler.
 */
package app.ui

import kotlin.jvm.internal.Lambda
import stories.StoryItem

class ItemClickAction(private val owner: RatingFeedbackViewModelFactory, private val item: StoryItem) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        owner.onUserActionClick.invoke(item, "Click")
    }
}
