package goal.model

/**
 * Only the id is non-null; title, features and photo may be absent.
 */
data class GoalCaltaZaUIModel(val caltaZaId: String, val caltaZaTitle: String?, val features: String?, val photo: String?)
