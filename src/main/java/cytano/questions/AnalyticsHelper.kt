package cytano.questions

/**
 * What a chapter practice question page calls from its web view: asking a friend, reporting,
 * bookmarking, opening an image, rating the solution and stopping the parent's scroll.
 */
interface AnalyticsHelper {

    fun askAFriend(position: Int)

    fun onDislikeSolution(firebaseId: String?)

    fun onImageClicked(questionId: Int)

    fun onInactiveLikeDislikeSolution(firebaseId: String?)

    fun onLikeSolution(firebaseId: String?)

    fun reportQuestion(position: Int)

    fun setBookmark(position: Int, isBookmarked: Boolean)

    fun stopParentScroll()
}
