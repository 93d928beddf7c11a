/*
 * Sealed base for system font families, each built with FontFamily(true).
 */
package app.font

sealed class SystemFontFamily : FontFamily(true)
