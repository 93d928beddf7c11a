/*
 * Adds each event to the target state in list order; an empty list changes nothing.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class ListAppendAction(private val target: StoryListState) : Lambda<Unit>(1), (List<BasePaymentEvent>) -> Unit {
    override fun invoke(items: List<BasePaymentEvent>) {
        for (item in items) {
            target.addItem(item)
        }
    }
}
