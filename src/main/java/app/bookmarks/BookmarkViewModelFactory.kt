/*
 * Supplies a BookmarkSyncViewModel backed by a new BookmarksRepository each time it is invoked.
 */
package app.bookmarks

import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import news.viewmodel.BookmarkSyncViewModel

object BookmarkViewModelFactory : () -> BookmarkSyncViewModel {
    override fun invoke() = BookmarkSyncViewModel(
        BookmarksRepository())
}
