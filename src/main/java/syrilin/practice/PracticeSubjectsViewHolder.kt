/*
 * Shows a practice-subjects section of a RecyclerView list as Jetpack Compose content inside a
 * classic view holder. The companion's create inflates a data-bound layout that holds a
 * ComposeView. The adapter then calls bind with an item and the shared view model, and bind sets
 * that view's content. The content is a header row (icon, heading, subheading, View All link), a
 * divider, and a horizontal row of subject cards. Every click goes back to the view model, which
 * handles tracking and navigation.
 */
package syrilin.practice

import android.view.LayoutInflater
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.tb_super.R
import app.databinding.ComposeBinding
import app.home2.SyriLinSharedViewModel
import shape.DividerShape
import app.theme.AppTheme
import theme.headingTextStyle
import theme.subHeadingTextColor
import theme.subHeadingTextStyle
import theme.titleTextStyle
import util.resolveImageUrl

/**
 * Holds the binding so bind can reach composeView again each time the holder is recycled for
 * another item.
 */
class PracticeSubjectsViewHolder(val binding: ComposeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Layout inflated by create; it must produce a ComposeBinding that exposes a composeView.
         */
        val layoutRes = R.layout.layout_super_landing_study

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): PracticeSubjectsViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself; attaching it
            // here would give the view a parent twice.
            val binding = DataBindingUtil.inflate<ComposeBinding>(
                inflater, layoutRes, parent, false
            )
            return PracticeSubjectsViewHolder(binding)
        }
    }

    /**
     * The opt-in is required because the clickable Card overload with onClick is experimental in
     * Material.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun bind(
        practiceSubjectsItem: SyriLinPracticeSubjectsItems,
        clickListener: SyriLinSharedViewModel
    ) {
        binding.composeView.apply {
            // Keeps the composition alive while the view sits in RecyclerView's pool and disposes
            // it only when detached outside pooling or released from the pool, so scrolling back
            // does not rebuild it from scratch.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            // setContent replaces whatever an earlier bind composed, so a recycled holder always
            // shows the newly bound item.
            setContent {
                AppTheme {
                    // The background gradient runs top to bottom through five evenly spaced stops,
                    // from opaque surface through 0.8, 0.6 and 0.4 alpha to fully transparent.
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
                                        MaterialTheme.colors.surface.copy(alpha = 0f)
                                    )
                                )
                            )
                    ) {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // These four references let the constraints below position each child
                            // relative to its siblings as well as the parent.
                            val (imageRef, headingRef, subHeadingRef, viewAllRef) = createRefs()

                            Image(
                                painter = rememberImagePainter(resolveImageUrl(practiceSubjectsItem.imageUrl)),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .constrainAs(imageRef) {
                                        // The icon sits 26dp below the top and 16dp from the
                                        // start; the heading aligns its top to this icon.
                                        top.linkTo(parent.top, 26.dp)
                                        start.linkTo(parent.start, 16.dp)
                                    }
                            )

                            Text(
                                text = practiceSubjectsItem.heading,
                                style = headingTextStyle,
                                color = MaterialTheme.colors.onSurface,
                                modifier = Modifier.constrainAs(headingRef) {
                                    // With fillToConstraints, the heading's width is whatever
                                    // remains between the icon's end plus 16dp and View All's
                                    // start minus 16dp. A long heading is therefore cut to one
                                    // line with an ellipsis instead of running under the link.
                                    start.linkTo(imageRef.end, 16.dp)
                                    top.linkTo(imageRef.top)
                                    end.linkTo(viewAllRef.start, 16.dp)
                                    width = Dimension.fillToConstraints
                                },
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start,
                                maxLines = 1
                            )

                            Text(
                                text = practiceSubjectsItem.subHeading,
                                style = subHeadingTextStyle,
                                color = MaterialTheme.colors.subHeadingTextColor,
                                modifier = Modifier.constrainAs(subHeadingRef) {
                                    start.linkTo(headingRef.start)
                                    top.linkTo(headingRef.bottom, 4.dp)
                                    // Linking the subheading's bottom to the parent is what gives
                                    // the wrap-content ConstraintLayout its height, ending 16dp
                                    // below the subheading.
                                    bottom.linkTo(parent.bottom, 16.dp)
                                    // Unlike the heading, the subheading stretches to the parent's
                                    // end, so it can extend beneath the View All link.
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                }
                            )

                            // The link's top follows the heading's top, so both sit on the same
                            // line. Tapping it passes the fixed key "practice" to
                            // onViewAllClicked.
                            Text(
                                text = "View All",
                                modifier = Modifier
                                    .constrainAs(viewAllRef) {
                                        end.linkTo(parent.end, 16.dp)
                                        top.linkTo(headingRef.top)
                                    }
                                    .clickable { clickListener.onViewAllClicked("practice") },
                                style = titleTextStyle,
                                color = MaterialTheme.colors.secondaryVariant
                            )
                        }

                        // A 1dp full-width rule in onSurface at 20% alpha separates the header
                        // from the cards; its outline comes from DividerShape.
                        Box(
                            modifier = Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(
                                    MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                    DividerShape(10.dp)
                                )
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // Subjects without any questions are not shown
                        practiceSubjectsItem.subjects
                            ?.filter { it.meta?.questionCount != 0 }
                            ?.let { subjects ->
                                LazyRow(
                                    contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 20.dp),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                                ) {
                                    // Items are addressed by index with no stable keys, so Compose
                                    // tracks cards by position within the filtered list.
                                    items(subjects.size) { index ->
                                        val subject = subjects[index]
                                        // The click event is tracked before openPracticeSubject
                                        // runs, and both calls use the item view's context. A
                                        // subject without a title is reported with an empty
                                        // string.
                                        Card(
                                            onClick = {
                                                clickListener.trackClickEvent(
                                                    clickListener.goalTitle,
                                                    "PracticeSubjectClicked",
                                                    subject.properties?.title ?: "",
                                                    "x",
                                                    binding.root.context
                                                )
                                                clickListener.openPracticeSubject(
                                                    binding.root.context,
                                                    subject
                                                )
                                            },
                                            modifier = Modifier.size(110.dp),
                                            shape = RoundedCornerShape(12.dp),
                                            elevation = 4.dp
                                        ) {
                                            // Each fixed 110dp square card shows the same drawable
                                            // icon for every subject; only the title varies.
                                            Column(modifier = Modifier.padding(12.dp)) {
                                                Image(
                                                    painter = painterResource(R.drawable.ic_practice_card_super_landing),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(40.dp)
                                                )
                                                Spacer(modifier = Modifier.height(12.dp))
                                                // The title is limited to two lines with the default
                                                // clip overflow, so longer titles are cut off
                                                // without an ellipsis. A missing title shows as
                                                // blank text.
                                                Text(
                                                    text = subject.properties?.title ?: "",
                                                    color = MaterialTheme.colors.onSurface,
                                                    maxLines = 2,
                                                    style = titleTextStyle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

}
