package app.quiz.options

/**
 * Told which rating (1 to 5) was tapped in a rating row (OptionViewHolder).
 */
interface RatingItemClickListener {
    fun onRatingSelected(rating: Int)
}
