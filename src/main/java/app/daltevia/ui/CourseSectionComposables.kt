/*
 * Holds a composable section-content lambda that currently emits no UI.
 */
package app.daltevia.ui

import androidx.compose.runtime.Composable

object CourseSectionComposables {
    val sectionContent: @Composable () -> Unit = {
    }
}
