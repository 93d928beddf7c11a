/*
 * Shows one saved blog post in a list row and opens it when tapped. bind first fills the title,
 * date and a fixed article icon. It then sets a throttled click listener that starts
 * BlogPostActivity with the post's fields, logs a click event and, for search results, posts an
 * extra analytics event on the default EventBus.
 */
package lannonex

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.course.CourseCatalog
import app.toast.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.saved_module.R
import de.greenrobot.event.EventBus
import saved.databinding.ItemSavedItemListBinding
import app.image.setThrottledClickListener as debounceClick

class LannoNexViewHolder(private val binding: ItemSavedItemListBinding, fragmentManager: FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(savedItemData: BlogPost, searchTerm: String? = null) {
        bindData(savedItemData)
        bindClick(savedItemData, searchTerm)
    }

    private fun bindClick(post: BlogPost, searchTerm: String?) {
        with(binding.root) {
            this.debounceClick {
                // A missing or empty category name for the post's ttid falls back to the post
                // title; TextUtils.isEmpty covers null too.
                var categoryName = CourseCatalog.categoryNames[post.ttid]
                if (TextUtils.isEmpty(categoryName)) {
                    categoryName = post.title
                }
                // Arguments are positional, with word count and date converted to strings.
                BlogPostActivity.start(
                    context,
                    post.id,
                    post.title,
                    post.categoryId,
                    post.content,
                    post.word_count.toString(),
                    post.date.toString(),
                    "1",
                    post.ttid,
                    categoryName,
                    post.slug
                )

                Analytics.trackEvent(
                    ClickEvent(
                        "Saved Articles",
                        "",
                        "Article",
                        ""
                    ), context
                )
                // Only callers that pass the exact string search trigger this event; bind defaults
                // searchTerm to null.
                if (searchTerm == "search") {
                    EventBus.getDefault().post(
                        AnalyticsEvent(
                            post,
                            "search_library_article_click"
                        )
                    )
                }
            }
        }
    }

    private fun bindData(post: BlogPost) {
        val context = binding.root.context
        // A null title falls back to a resource string before HTML entities are decoded.
        val title = post.title ?: context.getString(com.dornerio.tbapp.resource_module.R.string.blog_title)
        binding.titleView.text = Common.decodeHtml(title)
        var date = post.date
        // A zero date falls back to saved_time, or stays 0 when saved_time is null; e.g. date 0
        // and saved_time 1500 format 1500, while any nonzero date is used as is.
        if (date == 0L) {
            if (post.saved_time == null) {
                date = 0
            } else {
                date = post.saved_time.toLong()
            }
        }
        binding.dateView.text = Common.formatTimestamp(date)
        // INVISIBLE hides the badge but keeps its space in the layout.
        binding.badgeView.visibility = View.INVISIBLE

        // Throws if the drawable cannot be loaded, because of the non-null assertion.
        ImageLoader.load(
            binding.itemIv,
            ContextCompat.getDrawable(context, com.dornerio.tbapp.resource_module.R.drawable.ic_article_item)!!,
            RequestOptions.noTransformation()
        )
    }

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_saved_item_list
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): LannoNexViewHolder {
            // Not attached to the parent here; RecyclerView attaches the row itself.
            val binding =
                DataBindingUtil.inflate<ItemSavedItemListBinding>(inflater, getLayoutRes(), parent, false)
            return LannoNexViewHolder(binding, fragmentManager)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
