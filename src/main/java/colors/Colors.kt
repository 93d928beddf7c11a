package colors

import androidx.compose.ui.graphics.Color

/** Page backgrounds of the Compose screens in the dark and light themes. */
val darkBackground = Color(0xFF1F2021)
val lightBackground = Color(0xFFF0F2F7)
