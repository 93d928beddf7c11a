package app.coaching.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Marks the additional subjects as shown and tracks the event with the hidden count.
 */
internal class ViewedTracker(
    private val name: String,
    private val tag: String,
    private val context: Context,
    private val count: Int,
    private val viewed: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Showing the subjects happens before tracking, and the hidden count is reported with a
     * leading plus sign, for example "+3".
     */
    override fun invoke() {
        setShowAdditionalSubjects(viewed, true)
        trackSubjectsEvent(name, tag, context, "additional_subjects_viewed", "+$count")
    }
}
