package app.coaching.ui

import kotlin.jvm.internal.Lambda

/**
 * Passes [name] to [onName] when it is not null.
 */
internal class NameCallback(
    private val name: String?,
    private val onName: (String) -> Unit
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Copying the property into a local lets the null check smart-cast it, so onName gets a
        // non-null String.
        val value = name
        if (value != null) {
            onName(value)
        }
    }
}
