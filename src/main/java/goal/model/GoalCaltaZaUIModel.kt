package goal.model

/**
 * Only the id is non-null; title, features and photo may be absent.
 */
data class GoalCaltaZaUIModel(val caltaZaId: String, val caltaZaTitle: String?, val features: String?, val photo: String?) {
    /** The photo, by the name the ZalteTia dialog reads. */
    val image: String?
        get() = photo

    /** The features (an HTML list), by the name the ZalteTia dialog reads. */
    val description: String?
        get() = features
}
