package app.coaching.ui

/**
 * The card rounds its badge corners only for Regular; ZalteTia gets square corners.
 */
sealed class CoachingType {

    object ZalteTia : CoachingType()

    object Regular : CoachingType()
}
