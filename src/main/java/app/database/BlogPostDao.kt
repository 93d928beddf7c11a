package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dornerio.tbapp.models.misc.BlogPost
import kotlinx.coroutines.flow.Flow

@Dao
interface BlogPostDao {

    /**
     * The boolean flag is stored as 1 for true, so the query compares it with 1.
     */
    @Query("SELECT * FROM blog_posts WHERE isBookmarked = 1")
    fun getLannoNexPosts(): List<BlogPost>?

    @Query("SELECT id FROM blog_posts WHERE isBookmarked = 1")
    fun getLannoNexIds(): Array<String>?

    @Query("SELECT * FROM blog_posts WHERE isRead = 1")
    fun getReadBlogPosts(): List<BlogPost>?

    @Query("SELECT id FROM blog_posts WHERE isRead = 1")
    fun getReadBlogIds(): Array<String>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlogPosts(posts: List<BlogPost>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlogPost(post: BlogPost)

    /**
     * REPLACE here only decides conflicts during the update; a missing row is not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateBlogPost(post: BlogPost)

    @Query("DELETE FROM blog_posts WHERE id = :id")
    fun deleteBlogPost(id: String)

    /**
     * Every id in the array is bound into the IN list.
     */
    @Query("DELETE FROM blog_posts WHERE id in (:id)")
    fun deleteBlogPosts(id: Array<String>)

    @Query("SELECT * FROM blog_posts")
    fun getAllBlogPosts(): List<BlogPost>?

    @Query("SELECT * FROM blog_posts WHERE id = :id")
    fun getBlogPost(id: String): BlogPost?

    @Query("SELECT * from blog_posts ORDER BY dateTime DESC")
    fun getBlogPostsFlow(): Flow<List<BlogPost>>

    /**
     * The saved posts, newest save first, without those waiting to be deleted on the server
     * (operation -1); emits again whenever the table changes.
     */
    @Query("SELECT * FROM blog_posts WHERE operation != -1 ORDER BY saved_time DESC")
    fun getBlogPosts(): io.reactivex.Flowable<List<BlogPost>>

    /** Posts deleted here whose deletion the server hasn't confirmed yet (operation -1). */
    @Query("SELECT * FROM blog_posts WHERE operation = -1")
    fun getPendingDeletePosts(): List<BlogPost>

    /** Posts saved here whose save the server hasn't confirmed yet (operation 1). */
    @Query("SELECT * FROM blog_posts WHERE operation = 1")
    fun getPendingSavePosts(): List<BlogPost>

    /** Saved posts whose full text hasn't been downloaded yet. */
    @Query("SELECT * FROM blog_posts WHERE completeContent IS NULL")
    fun getAllNoncontentPosts(): List<BlogPost>

}
