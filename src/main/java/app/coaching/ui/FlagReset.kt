/*
 * No-argument callback that writes false into the captured flag; ViewedTracker writes true into
 * such a flag.
 */
package app.coaching.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Hides the additional subjects again.
 */
internal class FlagReset(private val flag: MutableState<Boolean>) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        setShowAdditionalSubjects(flag, false)
    }
}
