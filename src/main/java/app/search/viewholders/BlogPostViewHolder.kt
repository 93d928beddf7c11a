/*
 * Binds one blog post from search results into a list row, showing its title, its content as one
 * line of text, a relative time and a bookmark icon, and sets click handlers on the row, the
 * bookmark area and the share area. The handlers are companion functions that take the holder as
 * an argument. Opening a post posts search events on EventBus and then starts BlogPostActivity.
 * The bookmark handler either shows a removal dialog or fetches, saves and marks the post. The
 * saved flag on the BlogPost is re-read from BookmarkStore on every bind, and the bookmark click
 * decides what to do from that flag.
 */
package app.search.viewholders

import com.dornerio.tbapp.models.params.BlogPostActivityParams
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.databinding5.ProgressListBinding
import app.goalstate.AppPreferences
import app.goalstate.BookmarkStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.volley.BlogApi
import de.greenrobot.event.EventBus

/**
 * Keeps the binding as a property so the companion handlers can reach icon1, progress2 and icon2
 * through the holder.
 */
class BlogPostViewHolder(private val binding: ProgressListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on every bind and replaces all three click listeners, so a recycled row never keeps
     * handlers from an earlier post.
     */
    fun bind(blogPost: BlogPost, bsp: BookmarkStore, blogApi: BlogApi) {
        // These defaults stay when there is no term or category: an empty name and a term id of 0
        // are then passed to the post screen.
        var categoryName = ""
        var ttid = 0

        if (blogPost.blogTerm != null && blogPost.blogTerm.category != null) {
            // Only the first category is used; an empty category list leaves the defaults.
            blogPost.blogTerm.category.firstOrNull()?.let {
                // A null name keeps the previous value, and a null termId keeps 0; for example a
                // termId of 12 gives ttid 12.
                categoryName = it.name ?: categoryName
                ttid = it.termId?.toInt() ?: ttid
            }
        }

        // The lambda captures ttid and categoryName as they are after this bind, so each click
        // opens the post with this row's category.
        binding.container.setOnClickListener { openBlogPost(blogPost, this, ttid, categoryName, it) }
        var title = blogPost.title ?: itemView.context.getString(R.string.blog_title)
        binding.label.text = title

        // The title variable is reused here to hold the body text shown under the label.
        title = ""
        if (blogPost.content != null) {
            // Carriage returns and line feeds are removed rather than replaced with spaces, so
            // "a\r\nb" becomes "ab".
            title = blogPost.content.replace("\r", "").replace("\n", "")
        } else {
            // A null body is reported to Crashlytics as a non-fatal exception with the post id,
            // and the row shows empty text.
            FirebaseCrashlytics.getInstance().recordException(Exception("Null content for blog post: " + blogPost.id))
        }
        binding.title.text = title

        //Fall back to the saved time when there is no publish date
        var date = blogPost.date
        if(date == 0L)
            // A null saved_time becomes 0; for example a date of 0 with a saved_time of 1700
            // formats 1700.
            date = (blogPost.saved_time?:0).toLong()

        val ago = Common.formatTimestamp(date)
        binding.subtitle.text = ago
        binding.progress1.visibility = View.GONE
        // The flag is updated on the model, so the bookmark click handler below sees the current
        // store state and not a stale value.
        blogPost.saved = bsp.isBookmarked(blogPost.id)

        if (blogPost.saved) {
            binding.icon1.setImageResource(R.drawable.ic_blog_bookmarked)
        } else {
            binding.icon1.setImageResource(R.drawable.ic_blog_bookmark)
        }

        binding.icon1.visibility = View.VISIBLE
        // saveBlogPost reads blogPost.saved when the click happens, so the icon and the action
        // match as long as both go through this flag.
        binding.row2.setOnClickListener { saveBlogPost(blogPost, this, bsp, categoryName, blogApi, it) }
        binding.row3.setOnClickListener{ shareBlogPost(this, blogPost, it)}

        if (blogPost.saved) {
            binding.icon1.setImageResource(R.drawable.ic_blog_bookmarked)
        } else {
            binding.icon1.setImageResource(R.drawable.ic_blog_bookmark)
        }


    }

    /**
     * Posts an analytics event only for these two page values; any other value, including null,
     * posts nothing.
     */
    private fun postSearchClickEvent(post: BlogPost) {
        when (post.searchPage) {
            "AllResultsPage" -> EventBus.getDefault().post(AnalyticsEvent(post, "search"))
            "IndividualBlogsSearchPage" -> {
                EventBus.getDefault().post(AnalyticsEvent(post, "search_blog_click"))
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): BlogPostViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<ProgressListBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.search_blog_item,
                viewGroup,
                false
            )
            return BlogPostViewHolder(binding)
        }

        private fun openBlogPost(
            blogPost: BlogPost,
            blogPostViewHolder: BlogPostViewHolder,
            ttid: Int,
            categoryName: String,
            view: View?
        ) {
            // The search click event needs both searchId and searchPage; if either is missing,
            // only the analytics event below is posted before navigation.
            if (blogPost.searchId != null && blogPost.searchPage != null) {
                EventBus.getDefault().post(
                    SearchClickedEvent(
                        blogPost.searchId.toString(),
                        blogPost.id,
                        blogPost.title,
                        blogPost.searchPage.toString(),
                        blogPostViewHolder.layoutPosition,
                        "Articles"
                    )
                )
            }
            blogPostViewHolder.postSearchClickEvent(blogPost)
            // The raw date is passed, not the saved_time fallback used for the row's subtitle.
            BlogPostActivity.start(
                blogPostViewHolder.itemView.context,
                BlogPostActivityParams(
                blogPost.id,
                blogPost.title,
                blogPost.getCategoryId(),
                blogPost.content,
                blogPost.word_count.toString(),
                blogPost.date.toString(),
                "1",
                ttid.toString(),
                categoryName,
                blogPost.slug
                )
            )
        }

        private fun saveBlogPost(
            blogPost: BlogPost,
            blogPostViewHolder: BlogPostViewHolder,
            bsp: BookmarkStore,
            categoryName: String,
            blogApi: BlogApi,
            v: View?
        ) {
            // A saved post goes to the removal dialog, which gets the store and icon1 so it can
            // update both. Otherwise the post is saved: full content is fetched, a toast is shown,
            // the article is stored locally, and the flag and icon are changed.
            if (blogPost.saved) {
                Common.showBookmarkRemoveDialog(
                    blogPostViewHolder.itemView.context,
                    "Blog",
                    blogPost,
                    bsp,
                    blogPostViewHolder.binding.icon1,
                    categoryName
                )
            } else {
                blogApi.fetchCompleteContent(
                    blogPostViewHolder.itemView.context,
                    blogPost,
                    AppPreferences.getUserId(),
                    true,
                    false
                )
                Common.showToast(
                    blogPostViewHolder.itemView.context,
                    blogPostViewHolder.itemView.context.getString(R.string.article_saved)
                )
                SavedArticlesRepository.getInstance()
                    .saveArticleLocally(blogPost, blogPostViewHolder.itemView.context)
                // Setting the flag here sends the next click on this row to the removal dialog,
                // even before the list binds the row again.
                blogPost.saved = true
                blogPostViewHolder.binding.icon1.setImageResource(R.drawable.ic_blog_bookmarked)
            }
        }

        private fun shareBlogPost(
            postViewHolder: BlogPostViewHolder,
            blogPost: BlogPost,
            v: View?
        ) {
            // The share helper gets progress2 and icon2 so it can work on this row's share
            // controls.
            Common.shareBlogPost(
                postViewHolder.itemView.context,
                blogPost,
                postViewHolder.binding.progress2,
                postViewHolder.binding.icon2
            )
        }
    }
}
