/*
 * One star's label and whether it is currently highlighted.
 */
package app.daltevia.ui

data class RatingState(val rateLevel: String, val isSelected: Boolean = false)
