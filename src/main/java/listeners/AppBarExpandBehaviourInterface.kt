package listeners

/** Asked to expand the screen's app bar (a touch on the search field does so). */
interface AppBarExpandBehaviourInterface {
    fun expandAppBar()
}
