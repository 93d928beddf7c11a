/*
 * Shows a horizontal carousel of master class cards under a Compose header with an icon, heading,
 * subheading, a View All link and a row of tag chips fed by the shared view model. The first bind
 * builds the carousel once: it sets the adapter, layout manager, snap helper, one dot indicator
 * per card and a scroll listener. Every bind resets the Compose content. A landing observer, added
 * once per lifecycle owner, resubmits the list and rebuilds the dots. The scroll listener and
 * showPosition both read the circlePageIndicators array, so addCircleIndicators must run before
 * any scroll reaches idle.
 */
package dorberel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.tb_super.R
import components.TagChip
import app.databinding.ComposeStudyBinding
import app.download3.ItemSpacingDecoration
import app.toast.asLiveData
import extensions.resolve
import app.accordion.DottedLine
import app.theme.AppTheme
import theme.buttonStyle
import theme.headingStyle
import theme.subHeadingColor
import theme.subHeadingStyle
import app.home2.SyriLinSharedViewModel

class SyriLinMasterClassViewHolder(val binding: ComposeStudyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds one inflated dot per carousel item, in list order. addCircleIndicators replaces it and
     * showPosition reads it, so indices match adapter positions only while both come from the same
     * list.
     */
    lateinit var circlePageIndicators: Array<View?>
    /**
     * Created once in the first bind. The scroll listener asks it for the first and last visible
     * positions.
     */
    lateinit var childLayoutManager: LinearLayoutManager
    /**
     * Created in the first bind and kept across later binds. The isInitialized check in bind
     * depends on this field.
     */
    lateinit var masterClassAdapter: BasePresenter
    /**
     * Last owner passed to bind, compared by identity so the landing observer is registered only
     * when the owner changes.
     */
    private var observedOwner: LifecycleOwner? = null
    /**
     * A null size leaves the old dots and array as they are. Otherwise the container is cleared
     * and size dots are inflated. For example, size 3 adds dots 0, 1 and 2 at those child indices
     * and sets dot 0 to full alpha; the other dots keep the alpha their layout gives them.
     */
    private fun addCircleIndicators(size: Int?) {
        if (size != null) {
            val layout = binding.container
            val mInflater =
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The new array replaces the old references before removeAllViews detaches the old
            // dots, so showPosition never touches views that have left the container.
            circlePageIndicators = arrayOfNulls(size)
            layout.removeAllViews()
            for (i in 0 until size) {
                circlePageIndicators[i] =
                    mInflater.inflate(com.dornerio.tbapp.ui.R.layout.circle_indicator, null)
                layout.addView(circlePageIndicators[i], i)
            }
            // The first indicator starts highlighted.
            if (circlePageIndicators.isNotEmpty()) {
                circlePageIndicators[0]!!.alpha = 1F
            }
        }
    }

    /**
     * Each listener keeps its own currentPosition, starting at 0 to match the lit first dot.
     * childCount is the list size at attach time and is not refreshed by later submitList calls.
     */
    private fun attachScrollListener() {
        var currentPosition = 0
        val childCount = masterClassAdapter.currentList.size
        binding.studyRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // On idle, the last visible card decides which dot is lit.
                            // NO_POSITION, for example when nothing is laid out, falls back to 0.
                            var layoutManagerNewPosition =
                                childLayoutManager.findLastVisibleItemPosition()
                            if (layoutManagerNewPosition == RecyclerView.NO_POSITION) {
                                layoutManagerNewPosition = 0
                            }
                            // For example, moving from 0 to a last visible position of 2 dims dot
                            // 0, lights dot 2 and stores 2.
                            if (layoutManagerNewPosition != currentPosition) {
                                showPosition(
                                    currentPosition,
                                    layoutManagerNewPosition,
                                )
                                currentPosition = layoutManagerNewPosition
                            } else if (currentPosition == layoutManagerNewPosition && layoutManagerNewPosition == childCount - 2) {
                                // The second-to-last position cannot become the first one, so move the highlight on by one.
                                val lastVisible = childLayoutManager.findFirstVisibleItemPosition()
                                // With the first visible position f, dot f is dimmed and dot f+1
                                // lit. For example, childCount 5 and a last visible position that
                                // stays at 3 with f = 2 lights dot 3 and stores 3.
                                val next = lastVisible + 1
                                currentPosition = next
                                showPosition(
                                    lastVisible,
                                    next,
                                )
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {}
                        RecyclerView.SCROLL_STATE_SETTLING -> {}
                        else -> {}
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            },
        )
    }

    /**
     * Both indices must fall inside the array, or nothing changes. For example, to = 5 with five
     * dots is ignored. Dimmed dots use alpha 0.2 and the lit dot uses full alpha.
     */
    private fun showPosition(from: Int, to: Int) {
        if (circlePageIndicators.size > from && circlePageIndicators.size > to) {
            circlePageIndicators[from]!!.alpha = 0.2f
            circlePageIndicators[to]!!.alpha = 1F
        }
    }

    /**
     * Recycler setup happens only on this holder's first bind, the Compose content is set on every
     * bind, and the landing observer is added only for a new lifecycle owner.
     */
    fun bind(
        item: SyriLinMasterClassItem,
        clickListener: SyriLinSharedViewModel,
        lifecycleOwner: LifecycleOwner,
    ) {
        // Later binds skip this block, so they keep the first item's list and CTA flag until the
        // observer submits a new list.
        if (!this::masterClassAdapter.isInitialized) {

            val adapter = binding.studyRecycler.adapter
            masterClassAdapter = BasePresenter(clickListener)
            masterClassAdapter.setShouldShowPerMonthInCTA(item.shouldShowPerMonthInCTA)
            binding.studyRecycler.addItemDecoration(ItemSpacingDecoration(itemView.context))
            childLayoutManager =
                LinearLayoutManager(
                    binding.studyRecycler.context,
                    RecyclerView.HORIZONTAL,
                    false,
                )
            childLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
            binding.studyRecycler.layoutManager = childLayoutManager
            binding.studyRecycler.adapter = adapter
            binding.studyRecycler.adapter = masterClassAdapter
            StartSnapHelper().attachToRecyclerView(binding.studyRecycler)
            childLayoutManager.findFirstVisibleItemPosition()
            // The dots are sized from the same list just submitted, and the listener is attached
            // after them, so showPosition finds a populated array.
            masterClassAdapter.submitList(item.masterClassList as MutableList<Any>)
            addCircleIndicators(item.masterClassList.size)
            attachScrollListener()
        }

        binding.composeView.apply {
            // The composition is disposed when the view detaches or the holder goes back to the
            // recycled pool, so each setContent starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                AppTheme {
                    // Recomposes whenever the view model's selected tags stream emits. The chip
                    // row below renders this list.
                    val selectedTabs = clickListener.selectedTagsLiveData().collectAsState().value

                    // Keyed on Unit, so the item's tags are pushed to the view model once per
                    // composition and not again on recomposition.
                    LaunchedEffect(Unit) {
                        clickListener.setTagStatsList(item.tagsList)
                    }

                    // The background fades the surface colour from opaque at the top to fully
                    // transparent at the bottom across five stops.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        MaterialTheme.colors.surface,
                                        MaterialTheme.colors.surface.copy(0.8F),
                                        MaterialTheme.colors.surface.copy(0.6F),
                                        MaterialTheme.colors.surface.copy(0.4F),
                                        MaterialTheme.colors.surface.copy(0F),
                                    ),
                                ),
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ConstraintLayout(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        ) {
                            val (icon, heading, subHeading, viewAll) = createRefs()

                            Image(
                                painter = rememberImagePainter(item.imageUrl.resolve()),
                                null,
                                modifier =
                                Modifier
                                    .size(40.dp)
                                    .constrainAs(icon) {
                                        // The icon is placed 26dp from the top and 16dp from the
                                        // start. The heading, and through it View All, take their
                                        // top from this icon.
                                        top.linkTo(parent.top, 26.dp)
                                        start.linkTo(parent.start, 16.dp)
                                    },
                            )

                            Text(
                                modifier =
                                Modifier
                                    .constrainAs(heading) {
                                        start.linkTo(icon.end, 16.dp)
                                        top.linkTo(icon.top)
                                        // The heading fills the space between the icon and View
                                        // All and is cut to one ellipsized line, so long text
                                        // stops 16dp short of the link.
                                        end.linkTo(viewAll.start, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                text = item.heading,
                                style = headingStyle(),
                                overflow = TextOverflow.Ellipsis,
                                color = MaterialTheme.colors.onSurface,
                                textAlign = TextAlign.Start,
                                maxLines = 1,
                            )

                            Text(
                                modifier =
                                Modifier
                                    .constrainAs(subHeading) {
                                        start.linkTo(heading.start)
                                        top.linkTo(heading.bottom, 4.dp)
                                        // Because the layout wraps its content, this 16dp bottom
                                        // margin under the subheading sets the header's height.
                                        bottom.linkTo(parent.bottom, 16.dp)
                                        end.linkTo(parent.end, 16.dp)
                                        width = Dimension.fillToConstraints
                                    },
                                text = item.subHeading,
                                style = subHeadingStyle(),
                                color = MaterialTheme.colors.subHeadingColor,
                            )

                            Text(
                                modifier =
                                Modifier
                                    .constrainAs(viewAll) {
                                        end.linkTo(parent.end, 16.dp)
                                        top.linkTo(heading.top)
                                    }.clickable {
                                        // The click is logged with the view model's goal title
                                        // before onViewAllClicked runs, and the string arguments
                                        // are passed as written.
                                        clickListener.logClickEvent(
                                            clickListener.goalTitle,
                                            "LiveClassViewAll",
                                            "View all",
                                            "10",
                                            binding.root.context,
                                        )
                                        clickListener.onViewAllClicked("master_series")
                                    },
                                text = "View All",
                                style = buttonStyle(),
                                color = MaterialTheme.colors.secondaryVariant,
                            )
                        }

                        // A 1dp divider drawn with the DottedLine shape in onSurface at 20% alpha
                        // separates the header from the chips.
                        Box(
                            modifier =
                            Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(
                                    MaterialTheme.colors.onSurface.copy(0.2F),
                                    shape = DottedLine(10.dp),
                                ),
                        )

                        Spacer(modifier = Modifier.height(height = 16.dp))

                        LazyRow(
                            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp),
                        ) {
                            // One chip per tag stat. A null title or id becomes an empty string
                            // both on the chip and in the calls below.
                            items(selectedTabs) { tagStats ->
                                TagChip(
                                    tagStats.titles ?: "",
                                    tagStats.id ?: "",
                                    tagStats.isSelected,
                                ) {
                                    // Only a tag that is not selected yet reacts to a click.
                                    if (!tagStats.isSelected) {
                                        // The selected id is set before the click is logged and
                                        // before onItemSelected is called with the same tag.
                                        clickListener.setSelectedTagId(tagStats.id ?: "")
                                        clickListener.logClickEvent(
                                            clickListener.goalTitle,
                                            "ExploreSubjects",
                                            tagStats.titles ?: "",
                                            "5",
                                            binding.root.context,
                                        )
                                        clickListener.onItemSelected(tagStats, "master_series")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // One observer is added per lifecycle owner; each emission refreshes the list, rebuilds the
        // indicators and attaches another scroll listener.
        val isNewOwner = observedOwner !== lifecycleOwner
        observedOwner = lifecycleOwner
        // Registered only for a new owner. Any earlier observer stays tied to its own owner's
        // lifecycle.
        if (isNewOwner) clickListener.landingOverviewLiveData.asLiveData().observe(lifecycleOwner) { response ->
            response.itemsList?.forEach {
                when (it) {
                    is SyriLinMasterClassItem -> {
                        // The tags are copied with toList before being handed to the view model.
                        clickListener.setTagStatsList(it.tagsList?.toList())
                        masterClassAdapter.submitList(it.masterClassList)
                        addCircleIndicators(it.masterClassList.size)
                        attachScrollListener()
                        // Each selected tag sets the subtitle, so with several selected the last
                        // one's id remains.
                        it.tagsList?.toList()?.forEach { tagStats ->
                            if (tagStats.isSelected) {
                                clickListener.setSubtitle(tagStats.id)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The layout that create inflates into the ComposeStudyBinding this holder wraps.
         */
        val layoutRes = R.layout.layout_super_landing_masterclass
        /**
         * Inflates with attachToParent false, because RecyclerView adds the item view to the
         * parent itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            SyriLinMasterClassViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    layoutRes,
                    parent,
                    false,
                ),
            )
    }
}
