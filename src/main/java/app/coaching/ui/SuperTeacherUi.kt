/*
 * Renders an educator profile card: a wrapper puts a shadowed Surface around EducatorCard and
 * fills its parameters from the profile and coaching models. EducatorCard layers two theme- and
 * uiType-dependent brushes, then uses ConstraintLayout refs to place the photo, badge, name,
 * verified tick, designation, subjects, follow button and social icons relative to one another.
 * EducatorCard keeps two remembered values: a flag that shows SubjectsPopup and the popup offset,
 * which the "+N" chip's layout callback writes. Social icon clicks open the link through
 * ChromeTabHelper and log two Analytics events built from the same SocialClickAttributes.
 */
package app.coaching.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EducatorClickEvent
import com.dornerio.tbapp.analytics.analytics_events.EducatorSocialClickEvent
import com.dornerio.tbapp.models.tb_super.faculty.Links
import events.SocialClickAttributes
import mitaro.CoachingInfo as FacultyCoaching
import mitaro.PurchaseState as FacultyDetails
import mitaro.Educator as FacultyProfile
import app.browser.ChromeTabHelper
import app.accordion.TriangleShape
import app.modifier.coloredShadow as cardShadow
import we0.isDarkTheme
import theme.BodyTextStyle
import theme.DarkBorderColor
import theme.LabelTextColor
import theme.LabelTextStyle
import theme.LightBorderColor
import theme.PopupBackgroundColor
import theme.SmallTextStyle
import theme.TitleTextStyle
import theme.shadowColor
import utils.getImageUrl
import utils.listToCommaString

/**
 * Maps the profile and coaching models onto EducatorCard. followerCount is always passed as 0, so
 * EducatorCard's "+N" chip never appears from this entry point. maxLines becomes sizeOverride1,
 * which EducatorCard uses only as the SUPER photo's top margin in dp. A null coaching gives an
 * empty goalName and a null batchName. Null entries are removed from subjects, while a null list
 * stays null.
 */
@Composable
fun FacultyProfileSection(
    facultyProfile: FacultyProfile,
    facultyDetails: FacultyDetails?,
    coaching: FacultyCoaching?,
    modifier: Modifier = Modifier,
    maxLines: Int = 0,
    onFollowEducatorClick: (Boolean) -> Unit,
    uiType: LabelType = LabelType.SUPER,
    onClickWatchIntro: (introUrl: String) -> Unit,
    onBuyNowClick: (videoUrl: String, goalName: String) -> Unit,
) {
    val context = LocalContext.current
    // The Surface supplies the theme surface color behind the card, and cardShadow is given the
    // theme shadow color, 0.1 and the four dp values that follow.
    Surface(
        modifier = modifier.cardShadow(
            MaterialTheme.colors.shadowColor(),
            0.1f,
            0.dp,
            2.dp,
            2.dp,
            0.dp
        )
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // EducatorCard is the only child, so this layout just stretches to full width and
            // takes the card's height.
            EducatorCard(
                name = facultyProfile.name,
                designation = facultyProfile.designation,
                education = facultyProfile.qualifications,
                photo = facultyProfile.photo,
                isFeatured = facultyProfile.isSuperEducator,
                socialLinks = facultyProfile.links,
                subjects = facultyProfile.subjects?.filterNotNull(),
                followerCount = 0,
                introUrl = facultyProfile.introVideo,
                followed = facultyProfile.isFollowing,
                sizeOverride1 = maxLines,
                uiType = uiType,
                onFollowEducator = onFollowEducatorClick,
                goalName = coaching?.goalName ?: "",
                batchName = coaching?.coachingName,
                context = context,
                onClickWatchIntro = onClickWatchIntro
            )
        }
    }

}

/**
 * Draws one educator card from plain values, so it does not depend on the profile model. The
 * photo's size, shadow and top margin, the background brushes and whether social icons appear all
 * depend on uiType and the current theme. Follow state is not stored here: a follow click reports
 * the requested state through onFollowEducator, and the card changes only when the caller passes a
 * new value for followed.
 */
@Composable
fun EducatorCard(
    name: String,
    designation: String,
    education: String,
    photo: String,
    isFeatured: Boolean,
    socialLinks: Links,
    subjects: List<String>?,
    followerCount: Int,
    introUrl: String?,
    followed: Boolean,
    sizeOverride1: Int = 0,
    modifier: Modifier = Modifier,
    uiType: LabelType,
    onFollowEducator: (Boolean) -> Unit,
    goalName: String,
    batchName: String?,
    context: Context,
    onClickWatchIntro: (introUrl: String) -> Unit,
) {

    // Read once so both brushes and the photo border use the same theme decision during this
    // composition.
    val isDark = isDarkTheme()

    // This brush sits on top of backgroundGradient. Dark SUPER cards get a radial glow centred at
    // (250, -180) px, which is above the top edge, so only the lower part of the 1200 px circle
    // reaches the card. Its colors fade to full transparency after the fifth stop. Every other
    // case uses two equal colors, which paints a flat fill: surface for dark non-SUPER cards, and
    // transparent in light theme so the outer brush shows through.
    val primaryGradient = if (isDark) {
        if (uiType == LabelType.SUPER) {
            Brush.radialGradient(
                colors = listOf(
                    Color(0x43F04354),
                    Color(0x31F04354),
                    Color(0x27F04354),
                    Color(0x1DF04354),
                    Color(0x0FF04354),
                    Color(0x00845EF7),
                    Color(0x00845EF7),
                    Color(0x00845EF7),
                    Color(0x00845EF7)
                ),
                center = Offset(250F, -180F),
                radius = 1200f
            )
        } else {
            Brush.linearGradient(
                listOf(
                    MaterialTheme.colors.surface,
                    MaterialTheme.colors.surface
                )
            )
        }
    } else {
        Brush.linearGradient(
            listOf(
                Color.Transparent,
                Color.Transparent
            )
        )
    }

    // This is the lower layer, painted on the outer Box. Dark SUPER blends a fixed dark color into
    // surface. Light SUPER runs one color through decreasing alpha and ends on opaque white.
    // linearGradient's default start and end run from the top-left to the bottom-right corner, so
    // this ramp is diagonal. The non-SUPER branches are flat surface fills.
    val backgroundGradient = if (isDark) {
        if (uiType == LabelType.SUPER) {
            Brush.linearGradient(
                listOf(
                    Color(0xFF222426),
                    MaterialTheme.colors.surface
                )
            )
        } else {
            Brush.linearGradient(
                listOf(
                    MaterialTheme.colors.surface,
                    MaterialTheme.colors.surface
                )
            )
        }
    } else {
        if (uiType == LabelType.SUPER) {
            Brush.linearGradient(
                listOf(
                    Color(0xFFFFEFCF),
                    Color(0xD5FFEFCF),
                    Color(0x9FFFEFCF),
                    Color(0x9FFFEFCF),
                    Color(0x80FFEFCF),
                    Color(0x4BFFEFCF),
                    Color(0x2DFFEFCF),
                    Color(0x00FFEFCF),
                    Color(0xFFFFFFFF)
                )
            )
        } else {
            Brush.linearGradient(
                listOf(
                    MaterialTheme.colors.surface,
                    MaterialTheme.colors.surface
                )
            )
        }
    }

    // The outer Box paints backgroundGradient and the inner ConstraintLayout paints
    // primaryGradient over it. Because padding comes after the inner background, the 16 dp inset
    // is still covered by both layers.
    Box(
        modifier = modifier
            .background(brush = backgroundGradient)
            .fillMaxWidth()
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(brush = primaryGradient)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Each destructured ref is one constraint anchor. The name column's start is tied to
            // the photo's end, and the designation, subjects, follow button and social links all
            // line up on the name's start.
            val (
                imageRef,
                badgeRef,
                extraRef,
                socialLinksRef,
                nameRef,
                followRef,
                verifiedRef,
                designationRef,
                subjectsRef
            ) = createRefs()

            // educator photo with the optional watch intro overlay
            Box(
                modifier = Modifier
                    .clickable {
                        // A null introUrl makes the photo click do nothing, which matches the
                        // overlay below appearing only when a URL exists.
                        if (introUrl != null) {
                            onClickWatchIntro(introUrl)
                        }
                    }
                    .cardShadow(
                        MaterialTheme.colors.shadowColor(),
                        if (uiType == LabelType.SUPER) 0.2f else 0f,
                        if (uiType == LabelType.REGULAR) 0.dp else 20.dp,
                        if (uiType == LabelType.REGULAR) 0.dp else 12.dp,
                        if (uiType == LabelType.REGULAR) 0.dp else 12.dp,
                        if (uiType == LabelType.REGULAR) 0.dp else 0.dp
                    )
                    .border(
                        width = 3.dp,
                        color = if (isDark) DarkBorderColor else LightBorderColor,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .background(
                        brush = if (isDark) {
                            // Vertical gradient behind the photo, drawn inside the same 20 dp
                            // rounded shape as the 3 dp border. It shows where the photo does not
                            // cover, such as while the image is loading.
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFF2F3133),
                                    Color(0x2CF04354)
                                )
                            )
                        } else {
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFFFFFF),
                                    Color(0xFFFFEFCF)
                                )
                            )
                        },
                        shape = RoundedCornerShape(20.dp)
                    )
                    .size(if (uiType == LabelType.SUPER) 150.dp else 122.dp)
                    .constrainAs(imageRef) {
                        // The top margin applies only to SUPER; with the default sizeOverride1 of
                        // 0 the photo is flush with the top of the padded area. For example,
                        // maxLines = 8 pushes a SUPER photo down by 8 dp.
                        top.linkTo(
                            parent.top,
                            margin = if (uiType == LabelType.SUPER) sizeOverride1.dp else 0.dp
                        )
                        start.linkTo(parent.start)
                    }
            ) {
                // The photo string goes through getImageUrl before Coil loads it. Crop with
                // aspectRatio(1f) fills a square. Padding comes after clip, so the photo is inset
                // by 3 dp, the same width as the border, inside the rounded clip.
                Image(
                    painter = rememberImagePainter(data = getImageUrl(photo)),
                    contentDescription = null,
                    modifier = Modifier
                        .size(150.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(20.dp))
                        .padding(3.dp),
                    contentScale = ContentScale.Crop
                )

                // The overlay's eight evenly spaced stops are transparent for the first three (top
                // 2/7 of the height) and then grow darker toward the bottom. That gives the "Watch
                // Intro" row at the bottom a darker backdrop than the photo's upper part.
                if (introUrl != null) {
                    Box(
                        modifier = Modifier
                            .size(150.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        Color.Transparent,
                                        Color(0x00000000),
                                        Color(0x14000000),
                                        Color(0x28000000),
                                        Color(0x6B000000),
                                        Color(0x86000000),
                                        Color(0xBA000000)
                                    )
                                ),
                                shape = RoundedCornerShape(20.dp)
                            )
                    ) {
                        // watch intro button
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 25.dp)
                                .align(Alignment.BottomCenter),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Image(
                                painter = painterResource(id = com.dornerio.tbapp.tb_super.R.drawable.ic_play_svg),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = "Watch Intro",
                                color = LabelTextColor,
                                style = SmallTextStyle
                            )
                        }
                    }
                }
            }

            // The badge's top is tied to the photo's bottom, and both its start and end are tied
            // to the photo's edges, which centres it under the photo. SuperTeacherBadge emits
            // nothing when isFeatured is false.
            SuperTeacherBadge(
                visible = isFeatured,
                uiType = uiType,
                modifier = Modifier.constrainAs(badgeRef) {
                    top.linkTo(imageRef.bottom)
                    start.linkTo(imageRef.start)
                    end.linkTo(imageRef.end)
                }
            )

            // name and designation
            Text(
                text = name,
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(nameRef) {
                        // The name's top lines up with the photo's top and it starts at the
                        // photo's end with no margin. maxLines = 1 with Ellipsis keeps a long name
                        // on one line.
                        top.linkTo(imageRef.top)
                        start.linkTo(imageRef.end)
                    },
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TitleTextStyle
            )

            Image(
                painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_verified_tick),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(verifiedRef) {
                        // Tying both top and bottom to the name centres the 24 dp tick vertically
                        // on the name line. It follows the name's end, so it moves with the name's
                        // length.
                        top.linkTo(nameRef.top)
                        bottom.linkTo(nameRef.bottom)
                        start.linkTo(nameRef.end)
                    },
                alignment = Alignment.CenterStart
            )

            // With designation "Lecturer" and batchName "Batch A" the line reads "Lecturer, Batch
            // A". A null batchName shows the designation alone, while an empty batchName still
            // adds ", ".
            val batchSuffix = if (batchName != null) ", $batchName" else ""
            Text(
                text = designation + batchSuffix,
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(designationRef) {
                        top.linkTo(nameRef.bottom)
                        start.linkTo(nameRef.start)
                    },
                style = SmallTextStyle
            )

            // Both values are remembered for each card instance. They survive recomposition but
            // reset when the card leaves the composition.
            var showSubjectsPopup by remember { mutableStateOf(false) }
            var popupOffset by remember { mutableStateOf(IntOffset(0, 0)) }

            // The popup is composed only while the flag is set, and its dismiss callback clears
            // the flag. SubjectsPopup itself draws nothing for a null or empty subjects list.
            if (showSubjectsPopup) {
                SubjectsPopup(
                    offset = popupOffset,
                    subjects = subjects,
                    onDismissPopup = { showSubjectsPopup = false }
                )
            }

            // first subject, the rest opens in a popup
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(subjectsRef) {
                        top.linkTo(designationRef.bottom)
                        start.linkTo(nameRef.start)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the first subject is shown inline; a null or empty list gives an empty Text
                // rather than removing the slot.
                Text(
                    text = subjects?.getOrNull(0) ?: "",
                    style = BodyTextStyle
                )

                // The chip appears only for a positive followerCount and is labelled with that
                // count, e.g. 3 gives "+3". A click sets the popup flag. Each layout pass stores
                // IntOffset(0, chip height) as the popup offset, so the offset is known before the
                // first click opens the popup.
                if (followerCount > 0) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "+$followerCount",
                        modifier = Modifier
                            .clickable {
                                showSubjectsPopup = true
                            }
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colors.secondaryVariant,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .onGloballyPositioned { coordinates ->
                                popupOffset = IntOffset(0, coordinates.size.height)
                            },
                        color = MaterialTheme.colors.secondaryVariant,
                        style = LabelTextStyle
                    )
                }
            }

            // Tied between the subjects row above and the social links below, starting on the
            // name's column. It receives the caller's followed value and passes its click straight
            // to onFollowEducator.
            FollowButton(
                isFollowed = followed,
                modifier = Modifier.constrainAs(followRef) {
                    top.linkTo(subjectsRef.bottom)
                    bottom.linkTo(socialLinksRef.top)
                    start.linkTo(nameRef.start)
                },
                onFollowButtonClick = onFollowEducator
            )

            // social icons
            if (uiType == LabelType.SUPER) {
                SocialLinks(
                    links = socialLinks,
                    modifier = Modifier.constrainAs(socialLinksRef) {
                        bottom.linkTo(imageRef.bottom)
                        start.linkTo(nameRef.start)
                    },
                    name = name,
                    goalName = goalName
                )
            }
        }
    }

}

/**
 * Shows "Follow" or "Following", and a click requests the opposite state. A null isFollowed shows
 * "Follow" and ignores clicks. The button does not change its own state; the text changes only
 * when the caller passes a new isFollowed. The width is fixed at 80 dp so both labels fit in the
 * same bordered box.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun FollowButton(
    isFollowed: Boolean?,
    modifier: Modifier = Modifier,
    onFollowButtonClick: (Boolean) -> Unit
) {

    Row(
        modifier = modifier
            .clickable {
                if (isFollowed == true) {
                    onFollowButtonClick(false)
                } else if (isFollowed == false) {
                    onFollowButtonClick(true)
                }
            }
            .width(80.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.secondaryVariant,
                shape = RoundedCornerShape(4.dp)
            )
            .semantics { },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // transitionSpec reads isFollowed after it has changed to the new target. Becoming
        // followed slides the new text up from a full height below while the old text leaves
        // upward by half a height. Unfollowing mirrors this, and SizeTransform(clip = true) hides
        // text outside the box while it moves.
        AnimatedContent(
            targetState = isFollowed,
            modifier = Modifier,
            transitionSpec = {
                (if (isFollowed == true) {
                    slideInVertically(
                        initialOffsetY = { fullHeight -> fullHeight }
                    ) + fadeIn() with slideOutVertically(
                        targetOffsetY = { fullHeight -> -fullHeight / 2 }
                    ) + fadeOut()
                } else {
                    slideInVertically(
                        initialOffsetY = { fullHeight -> -fullHeight }
                    ) + fadeIn() with slideOutVertically(
                        targetOffsetY = { fullHeight -> fullHeight / 2 }
                    ) + fadeOut()
                }) using SizeTransform(clip = true)
            },
            content = { followedState ->
                Text(
                    text = if (followedState == true) "Following" else "Follow",
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                    color = MaterialTheme.colors.secondaryVariant,
                    textAlign = TextAlign.Center,
                    style = SmallTextStyle
                )
            }
        )
    }
}

/**
 * Shows the subjects in a floating bubble below a small triangle pointer. The offset passed in is
 * applied to Popup's position. Popup calls onDismissRequest on a tap outside it or on back, and
 * the caller uses that to clear its show flag.
 */
@Composable
fun SubjectsPopup(
    offset: IntOffset,
    subjects: List<String>?,
    onDismissPopup: () -> Unit
) {
    // A null or empty list composes no Popup at all.
    if (!subjects.isNullOrEmpty()) {
        Popup(
            offset = offset,
            onDismissRequest = { onDismissPopup() }
        ) {
            // The column is as wide as the bubble (145 dp) and centres its children, so the 12 dp
            // triangle sits over the bubble's middle.
            Column(
                modifier = Modifier.width(145.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // pointer above the bubble
                Box(
                    modifier = Modifier
                        .background(color = PopupBackgroundColor, shape = TriangleShape())
                        .size(12.dp)
                )
                // The list is joined by listToCommaString, then every comma becomes a comma plus
                // newline. For example, "Maths,Physics" becomes "Maths," and "Physics" on two
                // lines. A comma inside a subject name also starts a new line.
                Text(
                    text = listToCommaString(subjects).replace(",", ",\n"),
                    modifier = Modifier
                        .background(color = PopupBackgroundColor, shape = RoundedCornerShape(4.dp))
                        .width(145.dp)
                        .padding(8.dp),
                    color = LabelTextColor,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * Emits nothing unless visible. REGULAR sets every shadow value except the color to zero; any
 * other uiType uses 0.2 with 8, 12 and 10 dp. Because cardShadow comes before the background, the
 * shadow is drawn behind the gradient pill.
 */
@Composable
fun SuperTeacherBadge(
    visible: Boolean,
    uiType: LabelType,
    modifier: Modifier = Modifier
) {
    if (visible) {
        Text(
            text = "SUPER TEACHER",
            modifier = modifier
                .cardShadow(
                    MaterialTheme.colors.shadowColor(),
                    if (uiType == LabelType.REGULAR) 0f else 0.2f,
                    if (uiType == LabelType.REGULAR) 0.dp else 8.dp,
                    if (uiType == LabelType.REGULAR) 0.dp else 12.dp,
                    if (uiType == LabelType.REGULAR) 0.dp else 10.dp,
                    0.dp
                )
                .wrapContentSize()
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFFEF4065),
                            Color(0xFFF26684)
                        )
                    ),
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(start = 8.dp, top = 5.dp, end = 8.dp, bottom = 5.dp),
            color = LabelTextColor,
            style = LabelTextStyle
        )
    }
}

/**
 * Adds one 24 dp icon for each non-null, non-empty link, in the order telegram, twitter, youtube.
 * A 12 dp spacer follows telegram and twitter whenever they appear, even if nothing comes after
 * them. Each click opens the link and then logs two events with the action
 * "SocialClicked~<platform>" and the platform name.
 */
@Composable
fun SocialLinks(
    links: Links,
    modifier: Modifier,
    name: String,
    goalName: String
) {

    Row(
        modifier = modifier
    ) {

        // Read inside the Row's content and captured by each click lambda, so a click uses the
        // context from the last composition.
        val context = LocalContext.current

        if (links.telegram?.isNotEmpty() == true) {

            Image(
                painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_telegram_svg),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {

                        // The link is opened before either event is logged. openLink checks again
                        // for null or empty, so a link that changed after composition cannot open
                        // a blank URL.
                        openLink(links.telegram, context)
                        // Records a general educator click for this platform.
                        // trackEducatorSocialClick below records the same attributes as a
                        // social-specific event.
                        trackEducatorClick(
                            name,
                            goalName,
                            context,
                            "SocialClicked~telegram",
                            "telegram"
                        )
                        trackEducatorSocialClick(
                            name,
                            goalName,
                            context,
                            "SocialClicked~telegram",
                            "telegram"
                        )
                    }
            )

            Spacer(modifier = Modifier.width(12.dp))
        }
        // Same flow as telegram, with the twitter icon, link and "twitter" event values.
        if (links.twitter?.isNotEmpty() == true) {

            Image(
                painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_twitter_svg),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {

                        openLink(links.twitter, context)
                        trackEducatorClick(
                            name,
                            goalName,
                            context,
                            "SocialClicked~twitter",
                            "twitter"
                        )
                        trackEducatorSocialClick(
                            name,
                            goalName,
                            context,
                            "SocialClicked~twitter",
                            "twitter"
                        )
                    }
            )

            Spacer(modifier = Modifier.width(12.dp))
        }

        // Same flow as the others, but nothing follows youtube, so it gets no spacer.
        if (links.youtube?.isNotEmpty() == true) {

            Image(
                painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_youtube_svg),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {

                        openLink(links.youtube, context)
                        trackEducatorClick(
                            name,
                            goalName,
                            context,
                            "SocialClicked~youtube",
                            "youtube"
                        )
                        trackEducatorSocialClick(
                            name,
                            goalName,
                            context,
                            "SocialClicked~youtube",
                            "youtube"
                        )
                    }
            )
        }
    }
}


/**
 * Builds SocialClickAttributes with action set to the title argument and socialApp set to the
 * platform. Its title is a fixed prefix joined by "~" to the educator name and goal name, e.g.
 * name "A" and goal "B" end in "~A~B", and an empty goal leaves it ending in "~". The attributes
 * are logged as an EducatorSocialClickEvent with a fixed screen string.
 */
private fun trackEducatorSocialClick(
    name: String,
    goalName: String,
    context: Context,
    title: String,
    socialPlatform: String
) {
    val socialProperty = SocialClickAttributes().apply {
        action = title
        this.title = "ZalteTiaEducator~${name}~${goalName}"
        socialApp = socialPlatform
    }

    // Analytics.logEvent gets the context from the click's composition together with the event.
    Analytics.logEvent(
        EducatorSocialClickEvent(socialProperty, "specific_superteacher_explore_activity"),
        context
    )
}

/**
 * Builds exactly the same attributes as trackEducatorSocialClick; the two differ only in logging
 * an EducatorClickEvent instead.
 */
private fun trackEducatorClick(
    name: String,
    goalName: String,
    context: Context,
    title: String,
    socialPlatform: String
) {
    val socialProperty = SocialClickAttributes().apply {
        action = title
        this.title = "ZalteTiaEducator~${name}~${goalName}"
        socialApp = socialPlatform
    }

    Analytics.logEvent(
        EducatorClickEvent(socialProperty, "specific_superteacher_explore_activity"),
        context
    )
}

/**
 * Does nothing for a null or empty URL; any other string goes to ChromeTabHelper.openUrl with the
 * given context.
 */
private fun openLink(url: String?, context: Context) {
    if (url?.isNotEmpty() == true) {
        ChromeTabHelper.openUrl(context, url)
    }
}

/** Shows or hides the educator card's additional subjects, as the subjects chip's click sets it. */
internal fun setShowAdditionalSubjects(state: androidx.compose.runtime.MutableState<Boolean>, show: Boolean) {
    // Writing the state's value makes any composable that reads it recompose on the next frame.
    state.value = show
}

/** Stores a laid out element's position, as [SizeUpdater] sets it. */
internal fun setSize(state: androidx.compose.runtime.MutableState<androidx.compose.ui.unit.IntOffset>, position: androidx.compose.ui.unit.IntOffset) {
    // Like the flag setter above, this only replaces the value, and readers recompose with the new
    // position.
    state.value = position
}

/** [trackEducatorClick], as the subjects chip's click records it. */
internal fun trackSubjectsEvent(name: String, goalName: String, context: Context, title: String, action: String) =
    trackEducatorClick(name, goalName, context, title, action)

/** [trackEducatorClick], as the join button's click records it. */
internal fun trackCoachingEvent(name: String, goalName: String, context: Context, title: String, action: String) =
    trackEducatorClick(name, goalName, context, title, action)
