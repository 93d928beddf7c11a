/*
 * Shows blog search results in a RecyclerView as article rows followed by a single trailing "load
 * more" footer row. The items list holds both BlogPost objects and LoadMoreItem markers, and
 * getItemViewType maps each entry to a view type, which onCreateViewHolder and onBindViewHolder
 * then use. Pagination works by calling appendArticles for each new page, which moves the footer
 * to the new end; removeLoadingItem drops it once no more pages are wanted. Bookmark, share and
 * open actions go through BookmarkStore, the supplied ArticleActionListener and Common.
 */
package app.blog.search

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
import blog.category2.BlogArticleAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.volley.BlogApi

class BlogSearchAdapter(
    val context: Context,
    title: String,
    private val ttid: String,
    private val articles: Array<BlogPost>,
    private val blogArticleLoader: BlogArticleAdapter.ArticleActionListener,
    private val blogCategoryName: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val blogViewType = 0
    private val paginationViewType = 1
    private val blogApi = BlogApi()
    private val bookmarkStore = BookmarkStore(context)

    /**
     * Mixed list of BlogPost and LoadMoreItem entries; every method that adds pages keeps the
     * footer as the last entry.
     */
    private val items = ArrayList<Any>()

    /**
     * Starts with the initial page plus one footer, so a list built from an empty array still
     * holds one item.
     */
    init {
        items.addAll(articles)
        items.add(LoadMoreItem())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any entry that is not a BlogPost, including the footer, maps to the pagination type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is BlogPost -> {
                blogViewType
            }
            items[position] is LoadMoreItem -> {
                paginationViewType
            }
            else -> {
                paginationViewType
            }
        }
    }

    /**
     * Removes the current last entry before adding the page, then appends a new footer, so exactly
     * one footer stays at the end. For example, 10 articles plus the footer become 15 articles
     * plus the footer after a page of 5.
     */
    fun appendArticles(blogPost: Array<BlogPost>) {
        // Remove load more item from end of list
        if (items.size > 0) {
            items.removeAt(items.size - 1)
        }
        items.addAll(blogPost)
        items.add(LoadMoreItem())
        notifyDataSetChanged()
    }

    /**
     * Drops the final entry without checking its type; after init or appendArticles that entry is
     * the footer, and an empty list is left as it is.
     */
    fun removeLoadingItem() {
        // Remove load more item from end of list
        if (items.size > 0) {
            items.removeAt(items.size - 1)
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BlogViewHolder -> {
                bindBlogPost(items[position] as BlogPost, holder, position)
            }
            is PaginationViewHolder -> {
                bindPaginationItem(items[position] as LoadMoreItem, holder)
            }
        }
    }

    /**
     * The two view types pick different layouts; any other value reaches null, which the trailing
     * !! turns into a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            blogViewType -> {
                val blogView = layoutInflater.inflate(com.dornerio.tbapp.R.layout.list_item_blog, parent, false)
                BlogViewHolder(blogView)
            }
            paginationViewType -> {
                val paginationView = layoutInflater.inflate(com.dornerio.tbapp.R.layout.list_item_pagination_footer, parent, false)
                PaginationViewHolder(paginationView)
            }
            else -> {
                null
            }
        }!!
    }

    private fun bindBlogPost(blogPost: BlogPost, holder: BlogViewHolder, position: Int) {
        holder.blogLayout.setOnClickListener {
            onArticleClick(blogPost, this, position, it)
        }

        // Only the first row hides its margin view. Rows are recycled, so the else branch has to
        // restore visibility on every other row.
        when (position) {
            0 -> {
                holder.marginView.visibility = View.GONE
            }
            else -> {
                holder.marginView.visibility = View.VISIBLE
            }
        }

        val blogTitle = blogPost.title ?: context.getString(R.string.blog_title)
        holder.titleView.text = Common.decodeHtml(blogTitle)
        // Line breaks are stripped so the HTML-decoded preview reads as one run of text. Null
        // content is reported to Crashlytics and shown as an empty string instead of failing the
        // bind.
        val blogContent = when {
            blogPost.content != null -> blogPost.content.replace("\r", "").replace("\n", "")
            else -> {
                FirebaseCrashlytics.getInstance().recordException(Exception("Null content for blog post: " + blogPost.id))
                ""
            }
        }
        holder.contentView.text = Common.decodeHtml(blogContent)

        // A date of 0 falls back to saved_time, and a null saved_time gives 0. For example, date 0
        // with saved_time "1700" formats 1700L.
        val blogDate = if (blogPost.date != 0L) blogPost.date else blogPost.saved_time?.toLong() ?: 0L
        val date = Common.formatTimestamp(blogDate)
        holder.dateView.text = date
        // The saved flag is refreshed from BookmarkStore on every bind, so onSaveClick acts on the
        // stored bookmark state rather than on the flag that came with the post.
        blogPost.saved = bookmarkStore.isBookmarked(blogPost.id)
        if (blogPost.saved) {
            holder.saveImage.setImageResource(R.drawable.ic_blog_bookmarked)
        } else {
            holder.saveImage.setImageResource(R.drawable.ic_blog_bookmark)
        }
        holder.saveImage.visibility = View.VISIBLE
        holder.saveButton.setOnClickListener {
            onSaveClick(blogPost, this, it)
        }
        holder.shareButton.setOnClickListener {
            onShareClick(this, blogPost, holder, it)
        }
    }

    /**
     * Chooses a category name in a fixed order: the CourseCatalog entry for the post's ttid, then
     * the adapter's blogCategoryName, then the post title. TextUtils.isEmpty treats null and ""
     * the same at each step. The adapter-level ttid is passed on, not the post's own.
     */
    private fun onArticleClick(blogPost: BlogPost, adapter: BlogSearchAdapter, position: Int, v: View) {
        var categoryName: String? = CourseCatalog.categoryNames[blogPost.ttid]
        if (TextUtils.isEmpty(categoryName)) {
            if (!TextUtils.isEmpty(adapter.blogCategoryName)) {
                categoryName = adapter.blogCategoryName
            } else {
                categoryName = blogPost.title
            }
        }
        BlogPostActivity.start(adapter.context, blogPost.id, blogPost.title, blogPost.getCategoryId(),
            blogPost.content, blogPost.word_count.toString(),
            blogPost.date.toString(), "1", adapter.ttid, categoryName, blogPost.slug)
        // The list position is sent as the event value, so an open from the third row is logged as
        // "2".
        Analytics.trackEvent(ClickEvent("Blog Search", "", "Search Article Opened", position.toString()), adapter.context)
    }

    /**
     * Toggles offline saving through the listener based on the flag set during bind. The icon
     * changes only after a later rebind re-reads BookmarkStore.
     */
    private fun onSaveClick(blogPost: BlogPost, adapter: BlogSearchAdapter, v: View) {
        if (blogPost.saved) {
            adapter.blogArticleLoader.removeOfflineArticle(blogPost)
        } else {
            adapter.blogArticleLoader.saveOfflineArticle(blogPost)
        }
    }

    private fun onShareClick(adapter: BlogSearchAdapter, blogPost: BlogPost, holder: BlogViewHolder, view: View) {
        // The row's progress bar and share icon are passed so Common.shareBlogPost can update them
        // while the share is prepared.
        Common.shareBlogPost(adapter.context, blogPost, holder.shareProgress, holder.shareImage)
        Analytics.trackEvent(ClickEvent("Blog Search Result", "", "Article Shared", ""), adapter.context)
    }

    private fun bindPaginationItem(paginationItem: LoadMoreItem, holder: PaginationViewHolder) {
        // No implementation
    }

    /**
     * Inner class so its initializer can read the adapter's context for the footer label.
     */
    inner class LoadMoreItem {
        var content: String? = null
        init {
            content = context.getString(R.string.load_more_arrow)
        }
    }

    /**
     * Looks up every child view once when the row is created, so binding only sets values and
     * listeners.
     */
    class BlogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_title)
        val contentView: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_content)
        val dateView: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_date)
        val saveImage: ImageView = itemView.findViewById(com.dornerio.tbapp.R.id.blog_save_image)
        private val outerLayout: ViewGroup
        val blogLayout: RelativeLayout
        val marginView: View
        val shareButton: View
        val shareProgress: ProgressBar
        val shareImage: ImageView
        val saveButton: View

        init {
            outerLayout = itemView.findViewById(com.dornerio.tbapp.R.id.blog_outer_layout)
            blogLayout = itemView.findViewById(com.dornerio.tbapp.R.id.blog_layout)
            marginView = itemView.findViewById(com.dornerio.tbapp.R.id.margin_view)
            shareButton = itemView.findViewById(com.dornerio.tbapp.R.id.blog_share_button)
            shareProgress = itemView.findViewById(com.dornerio.tbapp.R.id.share_progress)
            shareImage = itemView.findViewById(com.dornerio.tbapp.R.id.blog_share_image)
            saveButton = itemView.findViewById(com.dornerio.tbapp.R.id.blog_save_button)
        }
    }

    class PaginationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val paginationProgressBar: ProgressBar
        val paginationTV: TextView

        init {
            paginationProgressBar = itemView.findViewById(com.dornerio.tbapp.R.id.paginationProgressBar)
            paginationTV = itemView.findViewById(com.dornerio.tbapp.R.id.paginationTV)
        }
    }
}
