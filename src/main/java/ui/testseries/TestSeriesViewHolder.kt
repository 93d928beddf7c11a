/*
 * Renders one RecyclerView row for a test-series section by inflating a data-binding layout and
 * filling its ComposeView with Compose UI. The companion's create builds the holder, and bind must
 * then be called with the section data and the shared view model. The view model receives the
 * clicks of the View All link and of each series card: it gets analytics events first and then the
 * onViewAllClicked or onTestSeriesClicked call. The content is a ConstraintLayout header, a thin
 * divider, a horizontally scrolling row of fixed-size cards and an optional pass banner.
 */
package ui.testseries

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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import coil.compose.rememberImagePainter

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.tb_super.R

import databinding.LayoutSuperLandingTestSeriesBinding
import app.promo.PassBanner as PassPitchBanner
import shapes.CustomCornerShape
import theme.SuperTheme
import theme.captionTextColor
import theme.cardCaptionStyle
import theme.cardTitleStyle
import theme.headingStyle
import theme.linkStyle
import theme.secondaryTextColor
import theme.subHeadingStyle
import util.resolveImageUrl
import app.home2.SyriLinSharedViewModel

/**
 * Keeps the generated binding so bind can reach its composeView, and the root's context that every
 * analytics call receives.
 */
class TestSeriesViewHolder(val binding: LayoutSuperLandingTestSeriesBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Layout inflated by create; the binding type requested there must match this layout.
         */
        val layoutRes = R.layout.layout_super_landing_test_series
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestSeriesViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself and rejects
            // a child that already has a parent.
            val binding = DataBindingUtil.inflate<LayoutSuperLandingTestSeriesBinding>(
                inflater, layoutRes, parent, false
            )
            return TestSeriesViewHolder(binding)
        }
    }

    /**
     * The opt-in is needed for the clickable Material Card, an experimental API. Each bind
     * replaces the whole composition through setContent, so a recycled holder shows the new list,
     * and the click lambdas capture this call's testSeriesList and clickListener.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun bind(
        testSeriesList: TestSeriesList,
        clickListener: SyriLinSharedViewModel
    ) {
        val composeView: ComposeView = binding.composeView
        // This strategy keeps the composition alive while RecyclerView detaches and reattaches the
        // row during scrolling. It is disposed only when the hosting view tree's lifecycle is
        // destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            SuperTheme {
                // The background fades from an opaque surface at the top to fully transparent at
                // the bottom in five even stops (alpha 1, 0.8, 0.6, 0.4, 0).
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
                        // The heading and View All reference each other's edges, so all refs are
                        // created together before any constrainAs uses them.
                        val (imageRef, headingRef, subHeadingRef, viewAllRef) = createRefs()

                        Image(
                            painter = rememberImagePainter(resolveImageUrl(testSeriesList.imageUrl)),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .constrainAs(imageRef) {
                                    // The icon sits 26dp below the top and 16dp from the start.
                                    // The heading and View All align their tops with it through
                                    // the heading, so this offset sets the whole header line.
                                    top.linkTo(parent.top, 26.dp)
                                    start.linkTo(parent.start, 16.dp)
                                }
                        )

                        Text(
                            text = testSeriesList.heading,
                            modifier = Modifier.constrainAs(headingRef) {
                                // The heading spans from 16dp after the icon to 16dp before View
                                // All. With fillToConstraints its width is exactly that gap, so
                                // single-line ellipsis truncates it instead of overlapping the
                                // link. For example, with a 360dp parent and a 60dp View All, the
                                // heading starts at 72dp, ends at 268dp and is 196dp wide.
                                start.linkTo(imageRef.end, 16.dp)
                                top.linkTo(imageRef.top)
                                end.linkTo(viewAllRef.start, 16.dp)
                                width = Dimension.fillToConstraints
                            },
                            color = MaterialTheme.colors.onSurface,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = headingStyle
                        )

                        Text(
                            text = testSeriesList.subHeading,
                            modifier = Modifier.constrainAs(subHeadingRef) {
                                // Linking the subheading's bottom to the parent bottom, 16dp in,
                                // is what gives the wrap-content header its height. Its width runs
                                // from the heading's start to 16dp before the parent end.
                                start.linkTo(headingRef.start)
                                top.linkTo(headingRef.bottom, 4.dp)
                                bottom.linkTo(parent.bottom, 16.dp)
                                end.linkTo(parent.end, 16.dp)
                                width = Dimension.fillToConstraints
                            },
                            color = MaterialTheme.colors.secondaryTextColor,
                            style = subHeadingStyle
                        )

                        Text(
                            text = "View All",
                            modifier = Modifier
                                .constrainAs(viewAllRef) {
                                    // The heading's end depends on this link, so moving View All
                                    // changes how much width the heading gets.
                                    end.linkTo(parent.end, 16.dp)
                                    top.linkTo(headingRef.top)
                                }
                                .clickable {
                                    clickListener.postAnalyticsEvent(
                                        clickListener.goalTitle,
                                        "MockTestsViewAll",
                                        "View all",
                                        "15",
                                        binding.root.context
                                    )
                                    clickListener.onViewAllClicked("test_series")
                                },
                            color = MaterialTheme.colors.primary,
                            style = linkStyle
                        )
                    }

                    // A 1dp full-width line in 20%-alpha onSurface separates the header from the
                    // cards.
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(
                                MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                CustomCornerShape(10.dp)
                            )
                    )

                    Spacer(Modifier.height(16.dp))

                    // The padding lies inside the scroll area, so the first and last cards keep
                    // 16dp from the edges at either scroll end. Adjacent cards are 12dp apart.
                    LazyRow(
                        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Items are created by count and index. An empty testSeries gives an empty
                        // row, while the header, divider and spacer still render.
                        val testSeries = testSeriesList.testSeries
                        items(testSeries.size) { index ->
                            val series = testSeries[index]
                            // setCustomProperties is called every time this item composes,
                            // including recompositions and when a card scrolls back into view, and
                            // always before the details below are read.
                            series.details.setCustomProperties()
                            // A card click posts two analytics events, then passes the series and
                            // shouldShowPerMonthInCTA to onTestSeriesClicked. The fixed 176 by 152
                            // dp size keeps every card equal, whatever the length of the name.
                            Card(
                                onClick = {
                                    clickListener.postAnalyticsEvent(
                                        clickListener.goalTitle,
                                        "SpecificTargetClicked",
                                        series.details.name,
                                        "16",
                                        binding.root.context
                                    )
                                    clickListener.postTestSeriesClickedEvent(
                                        clickListener.goalId,
                                        clickListener.goalTitle,
                                        series.details.id,
                                        series.details.name,
                                        binding.root.context
                                    )
                                    clickListener.onTestSeriesClicked(series, testSeriesList.shouldShowPerMonthInCTA)
                                },
                                modifier = Modifier.size(176.dp, 152.dp),
                                shape = RoundedCornerShape(12.dp),
                                elevation = 4.dp
                            ) {
                                // After the 12dp padding, 128dp of height remains for the 50dp
                                // icon, 16dp of spacers, a title of up to two lines and a one-line
                                // caption. Together these maxLines limits keep the text bounded
                                // inside the card.
                                Column(modifier = Modifier.padding(12.dp)) {
                                    Image(
                                        painter = rememberImagePainter(resolveImageUrl(series.details.icon)),
                                        contentDescription = null,
                                        modifier = Modifier.size(50.dp)
                                    )
                                    Spacer(Modifier.height(12.dp))
                                    Text(
                                        text = series.details.name,
                                        color = MaterialTheme.colors.onSurface,
                                        maxLines = 2,
                                        style = cardTitleStyle
                                    )
                                    Spacer(Modifier.height(4.dp))
                                    // The caption is built from totalTestCount; a count of 12, for
                                    // example, reads "12 Total tests".
                                    Text(
                                        text = "${series.details.totalTestCount} Total tests",
                                        color = MaterialTheme.colors.captionTextColor,
                                        maxLines = 1,
                                        style = cardCaptionStyle
                                    )
                                }
                            }
                        }
                    }

                    // The banner shows only when showPassPitch is true. A non-null mockTestCount
                    // is passed through unchanged; otherwise the fallback string is used.
                    if (testSeriesList.showPassPitch) {
                        PassPitchBanner(
                            Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 18.dp),
                            // Default count shown when the list carries none
                            testSeriesList.mockTestCount ?: "50000"
                        )
                    }
                }
            }
        }
    }
}
