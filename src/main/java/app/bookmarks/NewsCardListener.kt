/*
 * Receives card taps and bookmark changes, each with a news id and list position.
 */
package app.bookmarks

interface NewsCardListener {


    fun onBookmarkChanged(newsId: String, isBookmarked: Boolean, adapterPosition: Int)
    fun onCardClicked(newsId: String, adapterPosition: Int)
}
