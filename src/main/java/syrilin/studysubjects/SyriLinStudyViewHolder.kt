/*
 * Shows one RecyclerView row of the study-subjects section by hosting Jetpack Compose content
 * inside a data-bound ComposeView. The companion's create inflates the layout and wraps the
 * binding in a holder, and bind then fills the composition from one item and the shared view
 * model. The header shows an image, a heading, a sub-heading and a "View All" link. Below it come
 * a dotted divider and, when the item has subjects, a horizontal row of cards. Each tap first
 * reports an event through the view model and then hands navigation to it, so the holder keeps no
 * state apart from its binding.
 */
package syrilin.studysubjects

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
import androidx.compose.foundation.lazy.items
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
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.tb_super.R
import app.databinding.ComposeBinding
import app.accordion.DottedLine
import app.home2.SyriLinSharedViewModel
import app.theme.AppTheme
import theme.headingTextStyle
import theme.smallTextStyle
import theme.subHeadingTextColor
import theme.subHeadingTextStyle
import utils.resolveImageUrl

/**
 * The binding's root becomes the item view, and the same root's context is passed to every
 * tracking and navigation call made from this row.
 */
class SyriLinStudyViewHolder(val binding: ComposeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Recycled holders can be bound again, and each call replaces the whole composition through
     * setContent, so the row always shows the latest item. The opt-in is needed for the Material
     * Card overload that takes onClick.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun bind(
        studySubjectsItem: SyriLinStudySubjectsItem,
        clickListener: SyriLinSharedViewModel
    ) {

        binding.composeView.apply {
            // With this strategy the composition is disposed only when the lifecycle of the view
            // tree's owner is destroyed, not when the row is detached while scrolling.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Section background fades from the theme colour to fully transparent.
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
                        // ConstraintLayout places the header pieces relative to one another, and
                        // wrapContentHeight lets the vertical constraint chain decide the header's
                        // height.
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // All four references are created up front, so the heading can link to
                            // viewAll before the View All text appears further down.
                            val (image, heading, subHeading, viewAll) = createRefs()

                            // The item's image URL goes through resolveImageUrl before Coil loads
                            // it into a fixed 40dp box.
                            Image(
                                painter = rememberImagePainter(
                                    data = resolveImageUrl(studySubjectsItem.imageUrl)
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .constrainAs(image) {
                                        top.linkTo(parent.top, 26.dp)
                                        start.linkTo(parent.start, 16.dp)
                                    }
                            )

                            Text(
                                text = studySubjectsItem.heading,
                                style = headingTextStyle,
                                color = MaterialTheme.colors.onSurface,
                                modifier = Modifier.constrainAs(heading) {
                                    // The heading fills the gap between the image and View All. On
                                    // a 360dp row it starts at 16 + 40 + 16 = 72dp and ends 16dp
                                    // before View All's start. Together with maxLines = 1 and
                                    // Ellipsis, this shortens a long heading instead of pushing
                                    // the link off screen.
                                    start.linkTo(image.end, 16.dp)
                                    top.linkTo(image.top)
                                    end.linkTo(viewAll.start, 16.dp)
                                    width = Dimension.fillToConstraints
                                },
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            Text(
                                text = studySubjectsItem.subHeading,
                                style = subHeadingTextStyle,
                                color = MaterialTheme.colors.subHeadingTextColor(),
                                modifier = Modifier.constrainAs(subHeading) {
                                    // The sub-heading lines up with the heading's start but runs
                                    // to the parent's end, because it sits below View All. It has
                                    // no line limit, so it can wrap. Its 16dp bottom link closes
                                    // the vertical chain that sets the header's height.
                                    start.linkTo(heading.start)
                                    top.linkTo(heading.bottom, 4.dp)
                                    bottom.linkTo(parent.bottom, 16.dp)
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                }
                            )

                            Text(
                                text = "View All",
                                modifier = Modifier
                                    .constrainAs(viewAll) {
                                        // View All is pinned to the right edge, with its top level
                                        // with the heading.
                                        end.linkTo(parent.end, 16.dp)
                                        top.linkTo(heading.top)
                                    }
                                    .clickable {
                                        // The event is recorded before navigation starts. Its
                                        // arguments are the goal title, the event name, the label,
                                        // the literal "12" and the row's context.
                                        clickListener.trackEvent(
                                            clickListener.goalTitle,
                                            "DrariRoViewAll",
                                            "View all",
                                            "12",
                                            binding.root.context
                                        )
                                        // The View All link goes to the "study_groups" section,
                                        // while the event above is named DrariRoViewAll; the
                                        // two strings are separate and changing one does not
                                        // change the other.
                                        clickListener.navigateToSection("study_groups")
                                    },
                                style = smallTextStyle,
                                color = MaterialTheme.colors.secondaryVariant
                            )
                        }

                        // A 1dp full-width divider is drawn with the DottedLine shape in onSurface
                        // at 20% alpha.
                        Box(
                            modifier = Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(
                                    MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                    DottedLine(10.dp)
                                )
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // A null subjects list leaves out the whole card row, so the section ends
                        // after the spacer.
                        studySubjectsItem.subjects?.let { subjects ->
                            LazyRow(
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                contentPadding = PaddingValues(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 20.dp
                                )
                            ) {
                                // Each subject gets a 110dp square card. A tap tracks
                                // "DrariRoSubjectClicked" with the subject's title, or an empty
                                // string when the properties or title are null, and the literal
                                // "13". It then asks the view model to open that subject.
                                items(subjects) { subject ->
                                    Card(
                                        shape = RoundedCornerShape(12.dp),
                                        modifier = Modifier.size(110.dp),
                                        elevation = 4.dp,
                                        onClick = {
                                            clickListener.trackEvent(
                                                clickListener.goalTitle,
                                                "DrariRoSubjectClicked",
                                                subject.properties?.title ?: "",
                                                "13",
                                                binding.root.context
                                            )
                                            clickListener.openSubject(binding.root.context, subject)
                                        }
                                    ) {
                                        Column(modifier = Modifier.padding(12.dp)) {
                                            // Every card shows the same bundled drawable, not an
                                            // image taken from the subject.
                                            Image(
                                                painter = painterResource(R.drawable.ic_study_card_super_landing),
                                                contentDescription = null,
                                                modifier = Modifier.size(40.dp)
                                            )
                                            Spacer(modifier = Modifier.height(12.dp))
                                            // The title is limited to two lines with the default
                                            // clip overflow. A null title shows as empty text,
                                            // matching the label sent with the click event.
                                            Text(
                                                text = subject.properties?.title ?: "",
                                                style = smallTextStyle,
                                                color = MaterialTheme.colors.onSurface,
                                                maxLines = 2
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

    companion object {
        /**
         * This layout is the one create inflates. It must hold a ComposeView with the id
         * composeView for the generated ComposeBinding.
         */
        val layoutId = R.layout.layout_super_landing_study

        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinStudyViewHolder {
            // The parent is passed so the root's layout params are resolved against it.
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding = DataBindingUtil.inflate<ComposeBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return SyriLinStudyViewHolder(binding)
        }
    }
}
