/*
 * Shows a list of blog posts in a RecyclerView, followed by one trailing row for loading more
 * posts. The items list holds the posts plus one LoadMoreItem at the end. getItemViewType picks a
 * row type from each item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the item to the matching bind method. Taps on a post open it, share it
 * or toggle its bookmark, and save, remove and load-more requests go to the ArticleActionListener.
 * The adapter never calls a notify method itself, so a caller that uses appendArticles or
 * removeLoadMoreItem must refresh the list.
 */
package blog.category2

import android.content.Context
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

class BlogArticleAdapter(val context: Context, title: String, ttid: String, articles: Array<BlogPost>, blogArticleLoader: ArticleActionListener, blogCategoryName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mixes BlogPost and LoadMoreItem objects, and after init the last element is the load-more
     * row; with 3 articles the size is 4, positions 0 to 2 are posts and position 3 is the
     * load-more row.
     */
    private val items = ArrayList<Any>()
    /**
     * getItemViewType returns these two codes and onCreateViewHolder compares against them, so
     * both places must agree.
     */
    private val blogViewType = 0
    private val loadMoreViewType = 1

    private val ttid: String
    private val blogArticleLoader: ArticleActionListener
    private val blogCategoryName: String
    /**
     * Read on every bind to refresh each post's saved flag, so the store decides which bookmark
     * icon is shown.
     */
    private val bookmarkStore: BookmarkStore

    init {
        items.addAll(articles)
        items.add(LoadMoreItem())
        this.ttid = ttid
        this.blogArticleLoader = blogArticleLoader
        this.blogCategoryName = blogCategoryName
        bookmarkStore = BookmarkStore(context)
        BlogApi()
    }

    /**
     * An inner class because it needs the adapter's context to read its label, which is fixed when
     * the item is created.
     */
    inner class LoadMoreItem {
        val text: String
        init {
            text = context.getString(R.string.load_more_arrow)
        }
    }

    /**
     * The adapter only reports these requests; persisting bookmarks and fetching further pages are
     * left to the implementer.
     */
    interface ArticleActionListener {
        fun saveOfflineArticle(blogPost: BlogPost)
        fun removeOfflineArticle(blogPost: BlogPost)
        fun onLoadMoreRequested()
    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goToBlogsView: View = itemView.findViewById(com.dornerio.tbapp.R.id.go_to_blogs)
        val readMoreView: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.read_more)
    }

    /**
     * Looks up the row's child views once per inflated row, so recycled rows reuse them on each
     * bind.
     */
    class BlogPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val contentView: TextView
        val dateView: TextView
        val saveImageView: ImageView
        val blogLayout: RelativeLayout
        val marginView: View
        val shareButton: View
        val shareProgress: ProgressBar
        val shareImage: ImageView
        val saveButton: View

        init {
            titleView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_title)
            contentView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_content)
            dateView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_date)
            saveImageView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_save_image)
            val group: ViewGroup = itemView.findViewById(com.dornerio.tbapp.R.id.blog_outer_layout)
            blogLayout = itemView.findViewById(com.dornerio.tbapp.R.id.blog_layout)
            marginView = itemView.findViewById(com.dornerio.tbapp.R.id.margin_view)
            shareButton = itemView.findViewById(com.dornerio.tbapp.R.id.blog_share_button)
            shareProgress = itemView.findViewById(com.dornerio.tbapp.R.id.share_progress)
            shareImage = itemView.findViewById(com.dornerio.tbapp.R.id.blog_share_image)
            saveButton = itemView.findViewById(com.dornerio.tbapp.R.id.blog_save_button)
        }
    }

    /**
     * viewType comes from getItemViewType, which returns only blogViewType or loadMoreViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == blogViewType) {
            val v = layoutInflater.inflate(com.dornerio.tbapp.R.layout.list_item_blog, parent, false)
            viewHolder = BlogPostViewHolder(v)
        } else if (viewType == loadMoreViewType) {
            val v = layoutInflater.inflate(com.dornerio.tbapp.R.layout.dashboard_item_got_to_blogs, parent, false)
            viewHolder = LoadMoreViewHolder(v)
        }
        // Any other viewType leaves viewHolder null, and the !! then throws a
        // NullPointerException.
        return viewHolder!!
    }

    /**
     * Click listeners are set again on every bind because a recycled holder must stop acting on
     * the post it showed before.
     */
    private fun bindBlogPost(blogPost: BlogPost, holder: BlogPostViewHolder, position: Int) {
        holder.blogLayout.setOnClickListener { v -> openBlogPost(blogPost, this@BlogArticleAdapter, v) }
        // The VISIBLE branch is needed because a holder recycled from position 0 still has its
        // margin hidden.
        if (position == 0)
            holder.marginView.visibility = View.GONE
        else
            holder.marginView.visibility = View.VISIBLE
        val title = if (blogPost.title != null) blogPost.title else context.getString(R.string.blog_title)
        holder.titleView.text = Common.decodeHtml(title)
        val contentStr: String
        // Removes carriage returns and line feeds before the HTML is decoded. A null content is
        // reported as a non-fatal exception and shown as empty text.
        contentStr = if (blogPost.content != null)
            blogPost.content.replace("\r", "").replace("\n", "")
        else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Null content for blog post: " + blogPost.id))
            ""
        }
        holder.contentView.text = Common.decodeHtml(contentStr)
        // A date of 0 falls back to saved_time when that is present; for example, date 0 with a
        // saved_time of 12345 formats 12345 as epoch seconds.
        var date = blogPost.date
        if (date == 0L && blogPost.saved_time != null) date = blogPost.saved_time.toLong()
        holder.dateView.text = Common.formatEpochSeconds(date)
        val id = blogPost.id
        // Overwrites the post's flag on each bind, and toggleSaveArticle decides between save and
        // unsave from this value.
        blogPost.saved = bookmarkStore.containsPost(id)
        if (blogPost.saved)
            holder.saveImageView.setImageResource(R.drawable.ic_blog_bookmarked)
        else
            holder.saveImageView.setImageResource(R.drawable.ic_blog_bookmark)
        holder.saveImageView.visibility = View.VISIBLE
        holder.saveButton.setOnClickListener { v -> toggleSaveArticle(blogPost, this@BlogArticleAdapter, v) }
        holder.shareButton.setOnClickListener { v -> shareArticle(this@BlogArticleAdapter, blogPost, holder, v) }
    }

    /**
     * Picks the screen name in this order: the catalog name for the post's ttid, then the
     * adapter's category name, then the post title. It passes the adapter's ttid, not the post's.
     */
    private fun openBlogPost(blogPost: BlogPost, adapter: BlogArticleAdapter, view: View) {
        var name: String? = CourseCatalog.categoryNames[blogPost.ttid]
        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(adapter.blogCategoryName))
                name = adapter.blogCategoryName
            else
                name = blogPost.title
        }
        BlogPostActivity.startWithExtras(adapter.context, blogPost.id, blogPost.title, blogPost.getCategoryId(), blogPost.content, blogPost.word_count.toString(), blogPost.date.toString(), "1", adapter.ttid, name, blogPost.slug)
    }

    /**
     * Does not change the icon or the flag itself, so the icon updates only when the row is bound
     * again after the listener has changed the bookmark store.
     */
    private fun toggleSaveArticle(blogPost: BlogPost, adapter: BlogArticleAdapter, view: View) {
        if (blogPost.saved) {
            adapter.blogArticleLoader.removeOfflineArticle(blogPost)
            Analytics.trackEvent(ClickEvent("Blog", adapter.blogCategoryName, "Article Unsave Offline", ""), view.context)
        } else {
            adapter.blogArticleLoader.saveOfflineArticle(blogPost)
            Analytics.trackEvent(ClickEvent("Blog", adapter.blogCategoryName, "Article Save Offline", ""), view.context)
        }
    }

    /**
     * Gives the row's progress bar and share image to Common.shareBlogPost, then logs the share
     * event.
     */
    private fun shareArticle(adapter: BlogArticleAdapter, blogPost: BlogPost, holder: BlogPostViewHolder, view: View) {
        Common.shareBlogPost(adapter.context, blogPost,
                holder.shareProgress, holder.shareImage)
        Analytics.trackEvent(ClickEvent("Blog", adapter.blogCategoryName, "Article Shared", ""), adapter.context)
    }

    private fun bindLoadMore(loadMoreItem: LoadMoreItem, holder: LoadMoreViewHolder) {
        holder.goToBlogsView.setOnClickListener { v -> loadMoreClicked(holder, this@BlogArticleAdapter, v) }
        // Rebinding puts back the item's label, which replaces the loading text set by
        // loadMoreClicked.
        holder.readMoreView.text = loadMoreItem.text
    }

    /**
     * Shows the loading label and then asks the listener for more. The adapter adds nothing here,
     * so the caller must answer with appendArticles or removeLoadMoreItem.
     */
    private fun loadMoreClicked(loadHolder: LoadMoreViewHolder, adapter: BlogArticleAdapter, view: View) {
        loadHolder.readMoreView.text = adapter.context.getString(R.string.loading)
        adapter.blogArticleLoader.onLoadMoreRequested()
    }

    /**
     * The casts hold only while getItemViewType maps each item class to the holder type built for
     * it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlogPostViewHolder)
            bindBlogPost(items[position] as BlogPost, holder, position)
        else if (holder is LoadMoreViewHolder)
            bindLoadMore(items[position] as LoadMoreItem, holder)
    }

    /**
     * Any item that is not a BlogPost is given the load-more type.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is BlogPost)
            return blogViewType
        else if (items[position] is LoadMoreItem)
            return loadMoreViewType
        return loadMoreViewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Takes off the trailing load-more row, adds the new posts and puts a new LoadMoreItem back at
     * the end; 4 items (3 posts plus the row) with 2 appended become 6. It expects the last item
     * to be the load-more row, and an empty list makes removeAt(-1) throw.
     */
    fun appendArticles(blogPost: Array<BlogPost>) {
        items.removeAt(items.size - 1)
        items.addAll(blogPost)
        items.add(LoadMoreItem())
    }

    /**
     * Removes whatever is last and expects that to be the load-more row.
     */
    fun removeLoadMoreItem() {
        items.removeAt(items.size - 1)
    }
}
