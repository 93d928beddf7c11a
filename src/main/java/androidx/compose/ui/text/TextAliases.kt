// Minified name of Compose text (androidx.compose.ui.text) joined to the real library.
package androidx.compose.ui.text

typealias a0_2 = TextStyle
