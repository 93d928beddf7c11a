/*
 * Declares the actions a host screen offers for showing dates, saving bookmarks, opening links in
 * a custom tab, moving between dates, retrying and toggling the app bar.
 */
package app.bookmarks

interface BookmarkActions {

        fun showDate(date: String)
        fun showFormattedDate(date: String, format: String)
        fun hideDate(date: String)
        fun setBookmarked(noteId: String, bookmark: Boolean)
        fun openCustomTab(url: String, noteId:String)
        fun showPreviousDate(prevDate: String)
        fun onViewReady()
        fun onNextDate(position: Int, nextDate: String)
        fun retry()
        fun onPreviousDate(nextDate: String, position: Int)
        fun toggleAppBar()

}
