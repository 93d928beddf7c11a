/*
 * Draws a clickable card for one course, with a cropped thumbnail on the left and its name,
 * faculty and language, and video count on the right, laid out in a ConstraintLayout. A click
 * first runs the caller's onClick and then logs an analytics event built from the course name and
 * a source string. The two overloads that take goalName ignore it and forward to the main card
 * without a source, so their clicks log the default source.
 */
package app.courses.ui

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberImagePainter

import analytics.attributes.KeyValue

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel

import app.images.asImgKitUrl

import we0.isDarkTheme

import app.ui.theme.n60
import app.ui.theme.style11
import app.ui.theme.style9

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CourseCard(
    course: GoalCourseModel,
    modifier: Modifier = Modifier,
    source: String = "",
    imageModifier: Modifier = Modifier
        .size(width = 160.dp, height = 90.dp),
    onClick: () -> Unit,
) {
    // LocalContext can only be read during composition, so the context is captured here for the
    // non-composable click lambda to use later.
    val context = LocalContext.current

    // The caller's onClick runs before tracking, so the navigation or other effect happens even if
    // event building is slow. Elevation is raised in dark theme, 6.dp against 2.dp.
    Card(
        onClick = {
            onClick.invoke()
            trackCourseClick(
                context = context,
                courseName = course.courseName,
                source = source
            )
        },
        shape = RoundedCornerShape(10.dp),
        elevation = if (isDarkTheme()) 6.dp else 2.dp,
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight()
    ) {

        // The surface background is set on the layout itself, so the whole inner area takes the
        // theme's surface colour under the card shape.
        ConstraintLayout(Modifier.background(MaterialTheme.colors.surface)) {
            val (image, name, languages) = createRefs()
            Image(
                painter = rememberImagePainter(data = course.photo?.asImgKitUrl()),
                contentScale = ContentScale.Crop,
                contentDescription = "",
                modifier = imageModifier
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(image) {
                        // Top and bottom are linked with equal margins, so the fixed-size image,
                        // 160 by 90 by default, sits vertically centred with 10.dp above and
                        // below.
                        top.linkTo(parent.top, margin = 10.dp)
                        start.linkTo(parent.start, margin = 10.dp)
                        bottom.linkTo(parent.bottom, margin = 10.dp)
                    }
            )

            // Course name, faculty and language, video count
            Column(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(name) {
                    top.linkTo(parent.top, margin = 10.dp)
                    start.linkTo(image.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 8.dp)
                    // fillToConstraints makes the column exactly as wide as the space between the
                    // image end and the parent end. Without it, long names would not be bounded,
                    // and the two-line ellipsis would not apply.
                    width = Dimension.fillToConstraints
                }) {
                Text(
                    text = course.courseName,
                    style = style9,
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.padding(start = 8.dp),
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The line shows when either value is non-empty. A null side prints as nothing
                // beside the bullet, so faculty "Science" with no language gives "Science • ".
                if(course.facultyName.isNullOrEmpty() && course.courseLanguage.isNullOrEmpty()){}else {
                    Text(
                        text = "${course.facultyName ?: ""} • ${course.courseLanguage ?: ""}",
                        style = style11,
                        color = n60,
                        modifier = Modifier.padding(start = 8.dp, top = 10.dp),
                        textAlign = TextAlign.Start,
                    )
                }

                // videoLessonCount + Videos
                course.videoLessonCount?.let {

                // Alpha 0 hides the row but keeps its height. A count of 0 therefore leaves a
                // blank gap, while 12 shows "12+ Videos". A null count skips the row entirely.
                Row(Modifier
                    .alpha(if (it.toInt() > 0) 1f else 0f)
                    .padding(top = 10.dp)
                ) {
                    Text(
                        text = "${it}+",
                        style = style11,
                        color = MaterialTheme.colors.onSurface,
                        modifier = Modifier.padding(start = 8.dp),
                        textAlign = TextAlign.Start,
                    )
                    Text(
                        text = "Videos",
                        style = style11,
                        color = n60,
                        modifier = Modifier.padding(start = 2.dp),
                        textAlign = TextAlign.Start,
                    )
                } }

            }

        }
    }
}

/**
 * This is the public entry point for the course-click event, and it only forwards to the private
 * builder.
 */
fun trackCourseClick(
    context: Context,
    courseName: String,
    source: String,
) {
    sendCourseEvent(context, courseName, source)
}

private fun sendCourseEvent(
    context: Context,
    courseName: String,
    source: String,
) {
    // The value joins a fixed tag, the course name and the source with "~". For example, "Physics"
    // from source "home" gives "ZalteTiaCourse~Physics~home".
    val keyValue = KeyValue().apply {
        key = "ZalteTiaCourse"
        value = "ZalteTiaCourse~$courseName~${source}"
    }

    // The key-value pair is wrapped as a custom screen-visit event and passed with the context to
    // the analytics tracker.
    Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
}

/** The card as the goal pitch calls it, with the goal's name (the card does not show it) and onCardClick. */
@Composable
fun CourseCard(
    course: GoalCourseModel,
    goalName: String,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit,
) = CourseCard(course = course, modifier = modifier, onClick = onCardClick)

/** The card as the educator page calls it: the goal's name (the card does not show it) and onCourseClick. */
@Composable
fun CourseCard(
    course: GoalCourseModel,
    modifier: Modifier = Modifier,
    goalName: String,
    onCourseClick: () -> Unit,
) = CourseCard(course = course, modifier = modifier, onClick = onCourseClick)
