package app.confetti.models

/** How the particles of one confetti system live and move. */
data class ConfettiConfig(
    val lifetime: Long = 2000L,
    val fadeOut: Boolean = false,
    val affectedByForces: Boolean = true,
    val drag: Boolean = true
)
