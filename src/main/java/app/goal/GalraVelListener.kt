package app.goal

/** A screen of one super goal: the goal it shows, by id and title. */
interface GalraVelListener {
    var goalId: String
    var goalTitle: String
}
