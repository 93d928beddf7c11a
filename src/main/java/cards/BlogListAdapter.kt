/*
 * Shows a list of blog posts in a RecyclerView, always followed by one trailing row that takes the
 * user to the blog list. The items list mixes BlogPost entries and a single LoadMoreItem.
 * getItemViewType maps each entry to a view type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the entry back and binds it. Row clicks go to companion helpers,
 * which open BlogPostActivity, share through Common, or call back into the SavedArticleListener.
 * removeItem and updateArticles change items without notifying the RecyclerView, so the caller
 * must refresh it afterwards.
 */
package cards

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseCatalog
import app.goalstate.BookmarkStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.volley.BlogApi

class BlogListAdapter(val context: Context, title: String, private val articles: ArrayList<BlogPost>, private val listener: SavedArticleListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val blogViewType = 0
    private val loadMoreViewType = 1

    /**
     * Holds the posts in order with the LoadMoreItem last, so a size of 1 means only the trailing
     * row is left.
     */
    private val items: ArrayList<Any> = ArrayList()

    init {
        BookmarkStore(context)
        BlogApi()

        // Add remaining articles if any
        items.addAll(articles)
        // LoadMoreItem is an inner class, so it must be created after construction has supplied
        // the context it reads its text from.
        items.add(LoadMoreItem())
    }

    class BlogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_title)
        val contentText: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_content)
        val dateText: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_date)
        val layout: RelativeLayout = itemView.findViewById(com.dornerio.tbapp.R.id.blog_layout)
        val marginView: View = itemView.findViewById(com.dornerio.tbapp.R.id.margin_view)

        val saveButton: View = itemView.findViewById(com.dornerio.tbapp.R.id.blog_save_button)
        val saveImage: ImageView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_save_image)

        val shareButton: View = itemView.findViewById(com.dornerio.tbapp.R.id.blog_share_button)
        val shareProgress: ProgressBar = itemView.findViewById(com.dornerio.tbapp.R.id.share_progress)
        val shareImage: ImageView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_share_image)

        init {
            itemView.findViewById<View>(com.dornerio.tbapp.R.id.blog_outer_layout) as ViewGroup
        }
    }

    class GoToBlogsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goToBlogsButton: View = itemView.findViewById(com.dornerio.tbapp.R.id.go_to_blogs)
        val readMoreText: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.read_more)
    }

    /**
     * Removes the post by equality. If only the trailing row is left, the list is emptied and the
     * listener is told. For example, 2 posts plus the row is 3 items; removing both posts leaves
     * 1, so items is cleared and onSavedArticlesEmpty is called.
     */
    fun removeItem(blogPost: BlogPost) {
        items.remove(blogPost)
        if (items.size == 1) {
            items.clear()
            listener.onSavedArticlesEmpty()
        }
    }

    /**
     * Replaces every entry and adds a new trailing row, so it stays the last item.
     */
    fun updateArticles(blogPost: ArrayList<BlogPost>) {
        items.clear()
        items.addAll(blogPost)
        items.add(LoadMoreItem())
    }

    /**
     * The holder class comes from getItemViewType for the same position, so each cast matches the
     * entry stored there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlogListAdapter.BlogViewHolder) {
            bindBlogPost(items[position] as BlogPost, holder, position)
        } else if (holder is BlogListAdapter.GoToBlogsViewHolder) {
            bindLoadMore(items[position] as BlogListAdapter.LoadMoreItem, holder)
        }
    }

    private fun bindBlogPost(post: BlogPost, holder: BlogViewHolder, position: Int) {
        holder.layout.setOnClickListener { openBlogPost(post, this, it) }

        // Holders are recycled, so the margin is set on every bind. It is hidden only for the
        // first row.
        if (position == 0) {
            holder.marginView.visibility = View.GONE
        } else {
            holder.marginView.visibility = View.VISIBLE
        }

        holder.titleText.text = Common.decodeHtml(post.title ?: context.getString(R.string.blog_title))

        // Carriage returns and newlines are removed before the HTML is parsed. Null content is
        // reported to Crashlytics and shown as an empty body.
        val content = if (post.content != null) {
            post.content
                    .replace("\r", "")
                    .replace("\n", "")
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Null content for blog post: ${post.id}"))
            ""
        }
        holder.contentText.text = Html.fromHtml(Common.decodeHtml(content))
        val timestamp = if (post.date != 0L) {
            post.date
        } else {
            // A zero date falls back to the saved time; for example, a saved_time of 1.6E12 gives
            // 1600000000000. If both are missing, 0 is used.
            post.saved_time?.toLong() ?: 0L
        }

        holder.dateText.text = Common.formatTimestamp(timestamp)

        // Every post row shows the bookmarked icon, and tapping its button asks the listener to
        // unsave the post.
        holder.saveImage.setImageResource(R.drawable.ic_blog_bookmarked)

        holder.saveButton.setOnClickListener { onUnsaveClick(this, post, it) }

        holder.shareButton.setOnClickListener { shareBlogPost(this, post, holder, it) }
    }

    private fun bindLoadMore(item: BlogListAdapter.LoadMoreItem, holder: BlogListAdapter.GoToBlogsViewHolder) {
        holder.goToBlogsButton.setOnClickListener { onGoToBlogsClick(this, it) }

        holder.readMoreText.text = item.text
    }

    /**
     * getItemViewType returns only 0 or 1, so the null branch is not reached. Any other type would
     * throw at the non-null assertion.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder = if (viewType == blogViewType) {
            val view = inflater.inflate(com.dornerio.tbapp.R.layout.list_item_blog, parent, false)
            BlogViewHolder(view)

        } else if (viewType == loadMoreViewType) {
            val view = inflater.inflate(com.dornerio.tbapp.R.layout.dashboard_item_got_to_blogs, parent, false)
            GoToBlogsViewHolder(view)
        } else {
            null
        }

        return viewHolder!!
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any entry that is not a BlogPost is drawn as the trailing row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BlogPost -> blogViewType

            is LoadMoreItem -> loadMoreViewType

            else -> loadMoreViewType
        }
    }

    inner class LoadMoreItem {
        val text: String = context.getString(R.string.load_more_arrow)
    }

    /**
     * Implemented by the screen that owns this adapter. Only that screen's callbacks change the
     * saved list or navigate away.
     */
    interface SavedArticleListener {
        fun onUnsaveArticle(blogPost: BlogPost)
        fun onSavedArticlesEmpty()
        fun onGoToBlogs()
    }

    companion object {
        /**
         * Looks up a display name by ttid in CourseCatalog.categoryNames. A null or empty name
         * falls back to the post title. The post is then opened with its fields passed as strings,
         * and a click event is tracked.
         */
        private fun openBlogPost(blogPost: BlogPost, adapter: BlogListAdapter, view: View) {
            var ttName = CourseCatalog.categoryNames[blogPost.ttid]
            if (TextUtils.isEmpty(ttName)) {
                ttName = blogPost.title
            }
            BlogPostActivity.start(adapter.context, blogPost.id, blogPost.title, blogPost.getCategoryId(), blogPost.content,
                    blogPost.word_count.toString(), blogPost.date.toString(), "4", blogPost.ttid, ttName, blogPost.slug)
            Analytics.trackEvent(ClickEvent("Saved Articles", "", "Article", ""), adapter.context)
        }

        private fun onUnsaveClick(adapter: BlogListAdapter, blogPost: BlogPost, view: View) {
            adapter.listener.onUnsaveArticle(blogPost)
        }

        /**
         * Hands the holder's progress bar and share icon to Common so they can show the share's
         * progress for this row.
         */
        private fun shareBlogPost(adapter: BlogListAdapter, blogPost: BlogPost, holder: BlogViewHolder, view: View) {
            Common.shareBlogPost(adapter.context, blogPost, holder.shareProgress, holder.shareImage)
        }

        private fun onGoToBlogsClick(adapter: BlogListAdapter, view: View) {
            adapter.listener.onGoToBlogs()
        }
    }
}
