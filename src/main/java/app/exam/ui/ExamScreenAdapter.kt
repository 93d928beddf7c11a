/*
 * Renders a mixed list of section titles, "view all" rows, videos and blog posts in a
 * RecyclerView, choosing the row type by the item's class. getItemViewType turns each item's class
 * into that holder's layout id, and onCreateViewHolder maps the same id back to a holder factory.
 * onBindViewHolder then casts the item to the type its holder expects, so all three methods must
 * be changed together when a row type is added. The blog API and bookmark store are created only
 * when a blog post holder is needed, and they are handed to every blog post bind.
 */
package app.exam.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BlogPostViewHolder
import app.adapters.VideoViewHolder
import app.adapters.ViewAllViewHolder
import app.core.YouTubeIdExtractor
import app.goalstate.BookmarkStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.volley.BlogApi
import explore.ExamDiffCallback
import testseries.explore.ui.SectionTitleViewHolder

class ExamScreenAdapter(private val viewModel: PreparationViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(ExamDiffCallback()) {

    /**
     * Set by initApis when a blog post holder is created. RecyclerView creates a holder before it
     * binds one, so both fields exist by the time onBindViewHolder passes them to a
     * BlogPostViewHolder.
     */
    private lateinit var blogApi: BlogApi
    private lateinit var bsp: BookmarkStore

    init {
        initTracker()
    }

    private fun initApis(context: Context) {
        blogApi = BlogApi()
        bsp = BookmarkStore(context)
    }

    private fun initTracker() {
        YouTubeIdExtractor()
    }

    /**
     * Widens ListAdapter's protected getItem to public so code outside the adapter can read the
     * item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Items of any class not matched below keep this quick access layout id as their view
        // type.
        var viewType = R.layout.exam_quick_access
        val item = getItem(position)
        when (item) {
            is TestSeriesExploreSectionTitle -> viewType = SectionTitleViewHolder.getLayoutRes()
            is ViewAllModel -> viewType = ViewAllViewHolder.getLayoutId()
            is Video -> viewType = VideoViewHolder.getLayoutId()
            is BlogPost -> viewType = BlogPostViewHolder.getLayoutId()
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ViewAllViewHolder -> {
                holder.bind(item as ViewAllModel)
            }
            is VideoViewHolder -> {
                holder.bind(item as Video)
            }
            is BlogPostViewHolder -> {
                holder.bind(item as BlogPost, bsp, blogApi)
            }
            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.getContext())
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == SectionTitleViewHolder.getLayoutRes()) {
            val context = viewGroup.getContext()
            holder = SectionTitleViewHolder.create(context, inflater, viewGroup)
        } else if (viewType == VideoViewHolder.getLayoutId()) {
            holder = VideoViewHolder.create(inflater, viewGroup, viewModel)
        } else if (viewType == ViewAllViewHolder.getLayoutId()) {
            holder = ViewAllViewHolder.create(inflater, viewGroup, viewModel)
        } else if (viewType == BlogPostViewHolder.getLayoutId()) {
            // Runs on every blog post holder creation, so each call replaces the shared API and
            // bookmark store with new instances.
            initApis(viewGroup.context)
            holder = BlogPostViewHolder.create(inflater, viewGroup, viewModel)
        }
        return holder!!
    }
}
