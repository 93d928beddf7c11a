package app.coaching.ui

/**
 * How an educator card is labelled: SUPER draws the super-teacher look (larger photo, glow, shadow,
 * badge and social links), REGULAR the plain card.
 */
enum class LabelType {
    SUPER,
    REGULAR
}
