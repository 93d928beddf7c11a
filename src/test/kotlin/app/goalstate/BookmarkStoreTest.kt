/*
 * Exercises BookmarkStore on the test application context. Saved posts are listed by id in the
 * order they were saved, and each can be read back with or without its full HTML, stripped of it,
 * and removed. Followed blogs and deleted post ids are kept as id lists without repeats.
 */
package app.goalstate

import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.models.misc.BlogPost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved articles and followed blogs, as the blog and news screens keep them. */
@RunWith(RobolectricTestRunner::class)
class BookmarkStoreTest {
    private val store = BookmarkStore(ApplicationProvider.getApplicationContext())

    private fun post(id: String) = BlogPost().apply {
        this.id = id
        title = "Article $id"
        completeContent = "<p>Full text of $id</p>"
    }

    @Test
    fun aSavedArticleIsKeptWithItsTextUntilRemoved() {
        store.savePost(post("a1"))
        store.savePost(post("a2"))

        assertArrayEquals(arrayOf("a1", "a2"), store.getSavedPosts())
        assertEquals("<p>Full text of a1</p>", store.getPost("a1", true).completeContent)
        // The flag chooses whether the full text is loaded: false returns the post with
        // completeContent null.
        assertNull(store.getPost("a1", false).completeContent)
        assertTrue(store.hasCompleteContent("a1"))

        // Stripping clears the full text, so hasCompleteContent for a1 then reports false.
        store.stripCompleteContent("a1")
        assertFalse(store.hasCompleteContent("a1"))

        store.removePost("a1")
        assertNull(store.getPost("a1", true))
        assertArrayEquals(arrayOf("a2"), store.getSavedPosts())
    }

    @Test
    fun aBlogIsFollowedOnceAndDeletedIdsAreKeptWithoutRepeats() {
        store.followBlog("b1")
        store.followBlog("b1")
        // Following b1 twice keeps one entry, and an empty id is not stored, so the list is just
        // b1.
        store.followBlog("")
        assertArrayEquals(arrayOf("b1"), store.getFollowingBlogs())
        store.unfollowBlog("b1")
        assertEquals(0, store.getFollowingBlogs().size)

        // Cleared first so that deleted ids already stored cannot get into the expected list.
        store.clearDeletedPosts()
        // Repeats are dropped both within one call and across calls, keeping the order of first
        // appearance: x, y, x and then y, z give x, y, z.
        store.addDeletedPosts(arrayOf("x", "y", "x"))
        store.addDeletedPosts(arrayOf("y", "z"))
        assertArrayEquals(arrayOf("x", "y", "z"), store.getDeletedPostIds())
    }
}
