/*
 * Binds one blog post into a recycled list row and wires its two actions: tapping the row opens
 * BlogPostActivity with the post's fields, and tapping the image view toggles the bookmark. bind
 * fills the text first, then the actions. bindActions reads the bookmark state from BookmarkStore
 * and copies it into post.saved and the image's selected state, and onSaveClick later branches on
 * that copied flag. The companion inflates the row layout through data binding and returns a
 * holder; the ViewModel argument is accepted but not stored.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageTextBinding3
import app.goalstate.AppPreferences
import app.goalstate.BookmarkStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import com.dornerio.tbapp.volley.BlogApi

class BlogPostViewHolder(private val binding: ImageTextBinding3, viewModel: ViewModel) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        post: BlogPost?,
        bookmarkStore: BookmarkStore,
        blogApi: BlogApi
    ) {
        // A null post leaves the row's views and listeners as the holder last bound them.
        post?.let {
            bindContent(it)
            bindActions(it, bookmarkStore, blogApi)
        }
    }

    private fun bindActions(
        post: BlogPost,
        bookmarkStore: BookmarkStore,
        blogApi: BlogApi
    ) {
        var categoryName = ""
        var ttid = 0
        // Only the first category is used; a post without categories passes an empty name and a
        // ttid of 0 to both click handlers.
        post?.blogTerm?.category?.getOrNull(0)?.let {
            categoryName = it.name ?: ""
            ttid = it.termId?.toInt() ?: 0
        }

        itemView.setOnClickListener { view -> onItemClick(this@BlogPostViewHolder, post, ttid, categoryName, view) }

        // Re-read from the store on every bind, so a recycled row and the model's saved flag match
        // the current bookmark set.
        val bookmarked = bookmarkStore.containsPost(post.id)
        post.saved = bookmarked
        binding.imageView.isSelected = bookmarked
        binding.imageView.visibility = View.VISIBLE

        binding.imageView.setOnClickListener { view ->
            onSaveClick(
                this@BlogPostViewHolder,
                post,
                bookmarkStore,
                categoryName,
                blogApi,
                view
            )
        }
    }

    private fun onItemClick(
        holder: BlogPostViewHolder,
        blogPost: BlogPost,
        ttid: Int,
        categoryName: String?,
        view: View?
    ) {
        // Every extra is passed by position, so the order must match the parameters of
        // BlogPostActivity.start; word count, date and ttid go in as strings.
        BlogPostActivity.start(
            holder.itemView.context, blogPost.id, blogPost.title, blogPost.getCategoryId(),
            blogPost.content, blogPost.word_count.toString(), blogPost.date.toString(), "1",
            ttid.toString(), categoryName, blogPost.slug
        )
    }

    private fun onSaveClick(
        holder: BlogPostViewHolder,
        blogPost: BlogPost,
        bookmarkStore: BookmarkStore,
        categoryName: String,
        blogApi: BlogApi,
        view: View?
    ) {
        // Already saved: the removal dialog receives the image view. This branch does not change
        // saved itself, so the selection set below keeps the current value.
        if (blogPost.saved) {
            Common.showBookmarkRemoveDialog(
                holder.itemView.context, "Blog", blogPost, bookmarkStore,
                holder.binding.imageView, categoryName
            )
        } else {
            // Not saved: the complete content is requested, a toast confirms, and the article is
            // stored locally. Then the flag flips, so the next tap takes the removal branch.
            blogApi.fetchCompleteContent(holder.itemView.context, blogPost, AppPreferences.getUserId(), true, false)
            Common.showToast(holder.itemView.context, holder.itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.article_saved))
            SavedArticlesRepository.getInstance()
                    .saveArticleLocally(blogPost, holder.itemView.context)

            blogPost.saved = true
        }

        holder.binding.imageView.isSelected = blogPost.saved
    }

    private fun bindContent(item: BlogPost) {
        binding.textView2.text = item.title
        // The content is HTML, and legacy mode renders it as styled text instead of showing the
        // tags.
        binding.textView1.text = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_LEGACY)

    }

    companion object {

        /**
         * The row layout used by create; getLayoutId returns this same id.
         */
        val layoutRes = R.layout.item_prep_read_exam_screen

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel): BlogPostViewHolder {
            val binding = DataBindingUtil.inflate<ImageTextBinding3>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
            )
            return BlogPostViewHolder(
                    binding, viewModel
            )
        }

        fun getLayoutId() = layoutRes
    }
}
