package app.coaching.ui

import androidx.compose.material.Typography
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A typography the educator page's sections may take in place of the theme's; null (the default,
 * and what the page provides) leaves the theme's typography in force.
 */
val LocalMaterialTypography = staticCompositionLocalOf<Typography?> { null }
