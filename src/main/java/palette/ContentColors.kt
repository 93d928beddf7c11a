package palette

import androidx.compose.ui.graphics.Color

/** Text and icons over dark or coloured bars (white). */
val LightContentColor = Color(0xFFFFFFFF)

/** Text and icons over light surfaces (the light theme's near-black text, Grey900). */
val DarkContentColor = Color(0xFF181B1F)

/** The solid colour a collapsing top bar takes once the page scrolls (the light theme's primary, Grey900). */
val PrimaryColor = Color(0xFF181B1F)
