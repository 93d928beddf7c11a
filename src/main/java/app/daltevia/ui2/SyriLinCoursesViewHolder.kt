/*
 * Binds one RecyclerView row that shows a courses section: a nested RecyclerView lists up to five
 * courses, and a Compose header above it shows an image, heading, subheading, a "View All" link
 * and tag chips. bind builds the nested adapter once per holder and sends the item's courses to
 * it. It then replaces the Compose content and swaps its LiveData observer on the shared view
 * model, so later landing responses refresh the same adapter and visibility. Every click goes to
 * SyriLinSharedViewModel as an analytics event plus a "classes" selection, and tag clicks also
 * update the tag stats and apply a filter.
 */
package app.daltevia.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ComposeRecyclerBaseBinding
import app.zaltetia.ui.ClickableTitleChip
import app.daltevia.courses.CoursesAdapter
import app.toast.resolveImageUrl
import app.toast.toLiveData
import app.home2.SyriLinSharedViewModel
import app.theme.AppTheme
import app.theme.headingTextStyle
import app.theme.secondaryTextColor
import app.theme.subHeadingTextStyle
import app.theme.viewAllTextStyle
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.tb_super.R

/**
 * The holder outlives a single item because RecyclerView rebinds it, so the fields below carry
 * state across bind calls.
 */
class SyriLinCoursesViewHolder(val binding: ComposeRecyclerBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind only and reused by every later bind and by the LiveData observer.
     */
    lateinit var coursesAdapter: CoursesAdapter
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Holds the LiveData and observer from the last bind so the next bind can detach them before
     * it attaches new ones.
     */
    private var responseLiveData: LiveData<SyriLinResponse>? = null
    private var responseObserver: Observer<SyriLinResponse>? = null


    /**
     * The clickListener parameter is the shared view model; it takes every event and supplies the
     * tag state, goal title and course language.
     */
    fun bind(item: SyriLinCoursesItem, clickListener: SyriLinSharedViewModel, lifecycleOwner: LifecycleOwner) {
        // A click anywhere on the row sends the same event as "View All", except that its label is
        // the footer text.
        binding.rootLayout.setOnClickListener {
            clickListener.sendUnenrolledClickEvent(clickListener.goalTitle, "AllCourses", binding.footerTv.text as String, "7", binding.root.context)
            clickListener.setSelectedType("classes")
        }
        // The guard keeps one adapter and layout manager per holder, so a rebind does not reset
        // the nested list's scroll state or diffing.
        if (!::coursesAdapter.isInitialized) {
            val s = binding.recyclerView.adapter
            coursesAdapter = CoursesAdapter(clickListener)
            // The nested list scrolls vertically and is not reversed, so course order matches the
            // list order.
            layoutManager = SmoothScrollLayoutManager(
                binding.recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            layoutManager!!.setOrientation(LinearLayoutManager.VERTICAL)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = s
            // The courses adapter is the one the nested list keeps.
            binding.recyclerView.adapter = coursesAdapter
        }
            // The section shows only with at least five courses. With 7 courses, subList(0, 5)
            // shows indices 0 to 4; with 4 courses the whole row is hidden.
            if (item.coursesList.size >= 5) {
                binding.rootLayout.visibility = View.VISIBLE
                // subList is a view of the item's own list, not a copy.
                val list = item.coursesList.subList(0, 5)
                coursesAdapter.submitList(list as MutableList<Any>)
            } else {
                binding.rootLayout.visibility = View.GONE
                // An empty list is submitted too, which clears whatever list the adapter showed
                // before.
                coursesAdapter.submitList(item.coursesList as MutableList<Any>)
            }
            binding.composeView.apply {
                // The composition is disposed only when the view tree's lifecycle is destroyed,
                // not when the row scrolls off screen and is detached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // Each bind replaces the whole composition, so the header always reflects the
                // current item.
                setContent {
                    AppTheme {
                        clickListener.tagStatsState.collectAsState()
                        // The Unit key runs this once per composition, so the view model's tag
                        // stats are seeded from this item when the content is set.
                        LaunchedEffect(Unit) {
                            clickListener.updateTagStats(item.tagsList)
                        }
                        // The background fades the surface colour from opaque at the top to fully
                        // transparent at the bottom.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            MaterialTheme.colors.surface,
                                            MaterialTheme.colors.surface.copy(alpha = 0.8f),
                                            MaterialTheme.colors.surface.copy(alpha = 0.6f),
                                            MaterialTheme.colors.surface.copy(alpha = 0.4f),
                                            MaterialTheme.colors.surface.copy(alpha = 0.0f)
                                        )
                                    )
                                )
                        ) {
                            ConstraintLayout(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                val (image, heading, subHeading, viewAll) = createRefs()
                                // The 40dp image sits 26dp from the top and 16dp from the start,
                                // and the heading and subheading are placed relative to it.
                                Image(
                                    painter = rememberImagePainter(data = resolveImageUrl(item.imageUrl)),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(40.dp)
                                        .constrainAs(image) {
                                            top.linkTo(parent.top, 26.dp)
                                            start.linkTo(parent.start, 16.dp)
                                        }
                                )
                                Text(
                                    text = item.heading,
                                    modifier = Modifier.constrainAs(heading) {
                                        // The heading fills the space between the image and "View
                                        // All" and is cut to one ellipsized line, so a long title
                                        // never overlaps the link.
                                        start.linkTo(image.end, 16.dp)
                                        top.linkTo(image.top)
                                        end.linkTo(viewAll.start, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = MaterialTheme.colors.onSurface,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = headingTextStyle
                                )
                                // The subheading starts under the heading's start edge, 4dp below
                                // it, and its 16dp bottom margin sets the header's bottom.
                                Text(
                                    text = item.subHeading,
                                    modifier = Modifier.constrainAs(subHeading) {
                                        start.linkTo(heading.start)
                                        top.linkTo(heading.bottom, 4.dp)
                                        bottom.linkTo(parent.bottom, 16.dp)
                                        end.linkTo(parent.end, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                    color = MaterialTheme.colors.secondaryTextColor,
                                    style = subHeadingTextStyle
                                )
                                // "View All" lines up with the heading's top at the parent's end,
                                // and its click sends the fixed label "View all" in place of the
                                // footer text.
                                Text(
                                    "View All",
                                    modifier = Modifier
                                        .constrainAs(viewAll) {
                                            end.linkTo(parent.end, 16.dp)
                                            top.linkTo(heading.top)
                                        }
                                        .clickable {
                                            clickListener.sendUnenrolledClickEvent(clickListener.goalTitle, "AllCourses", "View all", "7", binding.root.context)
                                            clickListener.setSelectedType("classes")
                                        },
                                    color = MaterialTheme.colors.primary,
                                    style = viewAllTextStyle
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            // Both tag layouts below read the tag list again from the item.
                            val tagsList = item.tagsList!!
                            // With more than three tags the grid layout is used instead of a single row
                            if (tagsList.size > 3) {
                                // A tag that is already selected ignores clicks, so reselecting it
                                // sends no event and does not filter again.
                                TagStatsList(item.tagsList) { tagStats: TagStats ->
                                    if (!tagStats.isSelected) {
                                        // The order of calls is: update the selected tag in the
                                        // view model, log the click, then filter "classes" by that
                                        // tag and the course language id, or an empty id when no
                                        // language is set.
                                        clickListener.updateTagStats(tagStats.id ?: "")
                                        clickListener.sendUnenrolledClickEvent(clickListener.goalTitle, "ExploreSubjects", tagStats.titles ?: "", "5", binding.root.context)
                                        clickListener.onFilterClicked(tagStats, "classes", clickListener.courseLanguage?.id
                                            ?: "")
                                    }
                                }
                            } else {
                                // With three tags or fewer they sit in a single horizontal row
                                // padded 16dp at both ends.
                                LazyRow(
                                    contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp),
                                    content = {
                                        val tags = item.tagsList!!
                                        items(tags.size) { index ->
                                            val stats = tags[index]
                                            ClickableTitleChip(
                                                title = stats.titles ?: "",
                                                id = stats.id ?: "",
                                                isSelected = stats.isSelected,
                                                onClick = {
                                                    if (stats.id != null && !stats.isSelected) {
                                                        clickListener.updateTagStats(stats.id ?: "")
                                                        clickListener.sendUnenrolledClickEvent(clickListener.goalTitle, "ExploreSubjects", stats.titles ?: "", "5", binding.root.context)
                                                        clickListener.onFilterClicked(stats, "classes", clickListener.courseLanguage?.id
                                                            ?: "")
                                                    }
                                                }
                                            )
                                        }
                                    })
                            }

                        }
                    }
                }
            }

        // The observer is tied to lifecycleOwner and is removed when that owner is destroyed.
        // Every SyriLinCoursesItem in a response writes to this same adapter and footer, so
        // the last such item wins.
        responseObserver?.let { responseLiveData?.removeObserver(it) }
        // The landing response is read as LiveData so it can be observed with lifecycleOwner.
        val liveData = clickListener.landingResponseLiveData.toLiveData()
        // For every courses item in a new response, the observer redoes the five-course check, so
        // the section can appear or hide without a new bind.
        val observer = Observer<SyriLinResponse> { response: SyriLinResponse ->
            response.itemsList?.forEach { listItem ->
                if (listItem is SyriLinCoursesItem) {
                    // toList passes a copy of the tags, or null when the item has none.
                    clickListener.updateTagStats(listItem.tagsList?.toList())
                    if (listItem.coursesList.size >= 5) {
                        binding.rootLayout.visibility = View.VISIBLE
                        val list = listItem.coursesList.subList(0, 5)
                        coursesAdapter.submitList(list as MutableList<Any>)
                    } else {
                        binding.rootLayout.visibility = View.GONE
                        coursesAdapter.submitList(listItem.coursesList as MutableList<Any>)
                    }
                    // Each selected tag overwrites the selected id, so with several selected tags
                    // the last one in the list wins.
                    listItem.tagsList?.forEach { stats ->
                        if (stats.isSelected) {
                            clickListener.setSelectedTagId(stats.id)
                        }
                    }
                }
            }
        }
        // The pair is stored before observing, so the next bind can remove exactly this observer.
        responseLiveData = liveData
        responseObserver = observer
        // observe can deliver a value the LiveData already holds straight away, which overwrites
        // the list submitted above with the response's data.
        liveData.observe(lifecycleOwner, observer)
    }

    companion object {
        /**
         * The layout id is exposed so the adapter can match view types to this holder.
         */
        val layoutRes: Int
            get() = LAYOUT_RES

        private val LAYOUT_RES = R.layout.layout_super_landing_courses

        /**
         * Builds the holder from a freshly inflated row, and this must happen before bind.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SyriLinCoursesViewHolder {
            // attachToParent is false because RecyclerView adds the row view to its parent itself.
            val binding = DataBindingUtil.inflate<ComposeRecyclerBaseBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return SyriLinCoursesViewHolder(binding)
        }
    }
}
