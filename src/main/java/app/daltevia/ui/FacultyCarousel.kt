/*
 * Shows a paged faculty banner where each page is either an embedded video player or a cropped
 * image, with a dot indicator and a "View Profile" link drawn over its bottom corners. The pager's
 * current page decides which overlays appear, and an effect keyed on that page advances the pager
 * by itself. Video pages host SimpleExoPlayerFragment inside a FrameLayout through the
 * FragmentManager passed in, with arguments built by createVideoBundle. That manager must be able
 * to commit transactions while this composes. FacultyRow draws the indicator from a page count and
 * a selected index.
 */
package app.daltevia.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import app.shapes.DottedShape
import app.theme.AppColors
import app.theme.AppTypography
import app.toast.ImageLoader
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import coursepage.FacultyBannerList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import video.player.SimpleExoPlayerFragment

/**
 * Draws only an empty 202dp box when the list is null or empty. Otherwise, a tap on the link
 * passes the facultyId of the page shown at tap time to onViewProfileClick.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FacultyCarousel(
    facultyBannerList: FacultyBannerList,
    fragmentManager: FragmentManager,
    onViewProfileClick: (id: String) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth().height(202.dp)) {
        if (!facultyBannerList.list.isNullOrEmpty()) {

            // Remembered across recompositions and starts at page 0, so the effect below begins
            // counting from the first banner.
            val pagerState = rememberPagerState()

            HorizontalPager(
                count = facultyBannerList.list.size,
                state = pagerState,
                modifier = Modifier.fillMaxWidth().height(202.dp)
            ) { page ->
                if (facultyBannerList.list[page].type == "video") {
                    // The factory creates the frame once per page, while update runs on first
                    // composition and again on each recomposition. Each update checks the tag
                    // before touching the FragmentManager.
                    AndroidView(
                        factory = {
                            FrameLayout(it).apply {
                                // FragmentTransaction.add needs a container view id, and a
                                // generated id keeps each page's frame distinct from the others.
                                id = ViewCompat.generateViewId()
                            }
                        },
                        modifier = Modifier
                            .height(300.dp)
                            .fillMaxWidth(),
                        update = { frameLayout ->
                            val fragment = fragmentManager.findFragmentByTag("VideoPlayer")
                            if (fragment == null || (fragment.id != frameLayout.id && !fragment.isVisible)) {
                                val fragmentTransaction = fragmentManager.beginTransaction()
                                // An existing player that is neither visible nor in this frame is
                                // removed in the same transaction. This keeps the tag lookup from
                                // finding two fragments.
                                fragment?.let { fragmentTransaction.remove(it) }
                                // The new fragment gets its arguments from this page's videoId,
                                // courseId and promoEntityLessonId. It is tagged so the next
                                // update can find it.
                                val newFragmentTransaction = fragmentTransaction.add(
                                    frameLayout.id,
                                    SimpleExoPlayerFragment.newInstance(
                                        createVideoBundle(
                                            facultyBannerList.list[page].videoId,
                                            facultyBannerList.list[page].courseId,
                                            facultyBannerList.list[page].promoEntityLessonId
                                        )
                                    ),
                                    "VideoPlayer"
                                )
                                // Only one player fragment exists at a time: the "VideoPlayer" tag
                                // lookup skips the add while another page still shows one, so
                                // a second video page gets an empty frame.
                                newFragmentTransaction.commit()
                            }
                        }
                    )
                }
                // Types are compared exactly, so a page whose type is neither "video" nor "image"
                // renders nothing.
                if (facultyBannerList.list[page].type == "image") {
                    // The URL comes from ImageLoader.getImageUrl only when image is non-null;
                    // otherwise the painter gets null data.
                    val painter = rememberImagePainter(
                        data = facultyBannerList.list[page].image?.let { ImageLoader.getImageUrl(it) }
                    )
                    Image(painter = painter, contentDescription = null, Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop)
                }
            }

            // The indicator is hidden while the current page is a video. This check ignores case,
            // unlike the page-content checks above. pagerState.pageCount equals the list size
            // passed to the pager.
            if(!facultyBannerList.list[pagerState.currentPage].type.equals("video",true)) {
                FacultyRow(
                    pagerState.pageCount,
                    pagerState.currentPage,
                    MaterialTheme.colors.secondary,
                    MaterialTheme.colors.secondary.copy(alpha = 0.4f),
                    Modifier.align(Alignment.BottomEnd).padding(16.dp)
                )
            }
            // The link appears only when the current page carries a non-empty facultyId.
            if (!facultyBannerList.list[pagerState.currentPage]?.facultyId.isNullOrEmpty()
            ) {
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .align(Alignment.BottomStart)
                        .padding(16.dp)
                        .clickable {
                            // This reads currentPage when the tap happens, so the id matches the
                            // page on screen even if the pager moved after composition.
                            facultyBannerList.list[pagerState.currentPage]?.facultyId?.let {
                                onViewProfileClick(it)
                            }
                        },
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = "View Profile",
                        style = AppTypography.style6.copy(fontSize = 12.sp),
                        color = AppColors.link
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // A 1dp dotted underline under the label. IntrinsicSize.Max on the column
                    // keeps its width equal to the text width.
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(AppColors.link, DottedShape(10.dp))
                    )
                }
            }

            // Moves to the next page (wrapping to the first) 3 seconds after each page change.
            LaunchedEffect(pagerState.currentPage) {
                // Because the effect is keyed on currentPage, any settled page change, including a
                // manual swipe, cancels the pending delay and starts a fresh 3000ms wait.
                launch {
                    delay(3000)
                    // With pageCount 4, page 1 goes to 2 and page 3 wraps to 0. With a single
                    // page, 0 is not less than 0, so it scrolls to page 0 again.
                    val newPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                        pagerState.currentPage + 1
                    } else 0
                    // The 500ms scroll changes currentPage, which restarts the effect and keeps
                    // the cycle running.
                    pagerState.animateScrollToPage(
                        newPage,
                        animationSpec = tween(500, easing = FastOutSlowInEasing)
                    )
                }
            }
        }
    }
}


/**
 * Draws size items: the one at selectedIndex is a 20×4dp pill and the rest are 4dp dots. A
 * selectedIndex outside 0 until size leaves every item a dot.
 */
@Composable
fun FacultyRow(
    size: Int,
    selectedIndex: Int,
    activeColor: Color,
    nonActiveColor: Color,
    modifier: Modifier = Modifier
) {
    // The shadow comes before the clip so it is drawn outside the rounded shape. The padding comes
    // after the background, so the surface colour shows as a 6dp margin around the dots.
    Box(
        modifier = modifier
            .shadow(10.dp, RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colors.surface)
            .padding(6.dp)
    ) {
        // The items are 4dp apart and centred inside the pill.
        LazyRow(
            Modifier.align(Alignment.Center).wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(size) {
                if (it == selectedIndex) {
                    Box(
                        Modifier
                            .size(20.dp, 4.dp)
                            .clip(CircleShape)
                            .background(activeColor)
                    )
                } else {
                    Box(
                        Modifier
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(nonActiveColor)
                    )
                }
            }
        }
    }
}


/**
 * Wraps a SimpleExoBundle in a Bundle under "video_player_bundle_new", with "promotionalEntity" as
 * its second argument. courseId, promoId and videoId must all be non-null, since a null one throws
 * NullPointerException at the !! when a video page's update first adds the player.
 */
private fun createVideoBundle(videoId: String?, courseId: String?, promoId: String?): Bundle {
    return SimpleExoBundle(
        courseId!!,
        "promotionalEntity",
        promoId!!,
        videoId!!,
        null,
        false,
        false,
        false
    ).let {
        // The SimpleExoBundle is stored with putParcelable, so the fragment reads it back from its
        // arguments by the same key.
        Bundle().apply {
            putParcelable("video_player_bundle_new", it)
        }
    }
}
