package models

/** Shape a confetti particle is drawn with. */
enum class Shape {
    Square
}
