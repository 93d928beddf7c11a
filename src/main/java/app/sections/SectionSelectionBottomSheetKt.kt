/*
 * Wraps the screen's content in a modal bottom sheet that lets the user pick sections of one
 * bucket as checkboxes. The `bucketId` is passed to `viewModel.selectBucket`, and the sheet
 * renders whatever bucket the view model's `getSections()` flow currently emits. Each checkbox
 * toggle is checked against the bucket's `maxSubjects`: a pick over the limit shows a snackbar,
 * and any other toggle goes to `viewModel.updateSection`. The Done bar hands the `bucketId` back
 * through `onAddClick`.
 */
package app.sections

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.test.preinstructions.PreInstructionsViewModel
import app.theme.background
import app.theme.bodyLarge
import app.theme.bodySmall
import app.theme.ctaColor
import app.theme.handleColor
import app.theme.textHint
import app.theme.textPrimary
import app.theme.textPrimaryDark
import we0.isDarkTheme
import app.theme.white
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SectionSelectionBottomSheet(
    bucketId: String?,
    sheetState: ModalBottomSheetState,
    viewModel: PreInstructionsViewModel,
    scaffoldState: ScaffoldState,
    onAddClick: (String) -> Unit,
    content: @Composable () -> Unit,
){
    val context = LocalContext.current

    // Keyed on `bucketId`, so `selectBucket` runs once per distinct id rather than on every
    // recomposition; a null id leaves the view model's current bucket as it is.
    LaunchedEffect(bucketId) {
        bucketId?.let { viewModel.selectBucket(it) }
    }
    // `collectAsState` recomposes the sheet on each new bucket emission; the value can be null
    // until a bucket has been selected, which is why every later access goes through `?.` or `!!`.
    val bucket = viewModel.getSections().collectAsState().value

    val sections = bucket?.sections
    // This scope belongs to this composition and is cancelled when it leaves, so a pending
    // snackbar launched from a checkbox callback does not outlive the sheet.
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetShape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp),
        sheetState = sheetState,
        sheetBackgroundColor = if (isDarkTheme()) background else white,
        scrimColor = Color(0xCC000000),
        sheetContent = {
            // The header and the subject list are only shown once the bucket has a name
            if(bucket?.bucketName.isNullOrEmpty())
                Text("")
            else {
                // Header block with the handle, title and limits line, drawn with elevation above
                // the scrolling list.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    color = if (isDarkTheme()) ctaColor else white,
                    elevation = 10.dp
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        // Drag handle: a 48 by 4 dp rounded bar in `handleColor`.
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .size(48.dp, 4.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(handleColor)
                        )

                        // The title uses `bucket.title`, while the check that shows this header
                        // looks at `bucketName`; a bucket with a name but no title prints "null"
                        // here.
                        Text(
                            text = "Select Subjects in ${bucket?.title}",
                            style = bodyLarge,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 24.dp),
                            color = if (isDarkTheme()) textPrimaryDark else textPrimary
                        )

                        // The inline slot id here must equal the key in the `inlineContent` map of
                        // the Text below, or the clock icon is not drawn. With `maxSubjects` 3 and
                        // `minPerSubject` 20 this reads "Choose max 3 subjects  ⏲ 20 min per
                        // subject".
                        val text = buildAnnotatedString {
                            append("Choose max ${bucket?.maxSubjects} subjects  ")
                            appendInlineContent(
                                id = "clockImg",
                            )
                            append(" ${bucket?.minPerSubject} min per subject")
                        }

                        Text(
                            text = text,
                            inlineContent = mapOf(Pair(
                                "clockImg",
                                InlineTextContent(
                                    // Placeholder tells text layout the expected size and vertical alignment of
                                    // children composable.
                                    Placeholder(
                                        width = 12.sp,
                                        height = 12.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                    )
                                ) {
                                    // The icon is drawn into the 12 by 12 sp space reserved by the
                                    // Placeholder, centred on the text line.
                                    Icon(
                                        Icons.Filled.AccessTime,
                                        contentDescription = "clock",
                                    )
                                }
                            )
                            ),
                            style = bodySmall,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 16.dp),
                            color = if (isDarkTheme()) Color(0xFFC6CCDA) else textHint
                        )
                    }

                }

                // The Box stacks the Done bar over the bottom of the list, and the list's 64 dp
                // bottom padding lets the last item scroll clear of that bar.
                Box {
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 64.dp),
                        modifier = Modifier
                    ) {
                        // A null section list yields an empty list, and null entries are skipped;
                        // each remaining section becomes its own lazy item.
                        sections?.let {sectionList->
                            sectionList.forEach { section ->
                                section?.let { it1 ->
                                    item {
                                        // Checkboxes need a bucket id to report back, so with a
                                        // null `bucketId` the items are empty.
                                        if (bucketId != null)
                                            // Only checking (`status` true) is limited; unchecking
                                            // always reaches `updateSection`. With `maxSubjects` 3
                                            // and `selectedCount` 3, checking a fourth section
                                            // shows the snackbar and leaves the view model
                                            // unchanged; with `selectedCount` 2 the update goes
                                            // through. The `!!` calls require that the bucket and
                                            // its `selectedCount` be non-null whenever a box is
                                            // checked.
                                            BucketCheckbox(
                                                it1,
                                                bucketId,
                                            ) { selectedSection, bucketId, status ->
                                                if (status && (bucket?.selectedCount!! >= bucket!!.maxSubjects)) {
                                                    // `showSnackbar` suspends until the snackbar is
                                                    // dismissed or times out, so it has to run in a
                                                    // coroutine rather than in the plain click callback.
                                                    coroutineScope.launch {
                                                        scaffoldState.snackbarHostState.showSnackbar(
                                                            "You can choose maximum of only ${bucket!!.maxSubjects} subjects in this section!",
                                                            actionLabel = "Dismiss",
                                                            duration = SnackbarDuration.Short
                                                        )
                                                    }
                                                } else
                                                    viewModel.updateSection(
                                                        selectedSection, bucketId
                                                    )
                                            }
                                    }
                                }
                            }

                        }

                    }

                    // Done bar pinned to the bottom of the Box. Clicking it passes `bucketId` to
                    // `onAddClick` and does nothing when the id is null; this code does not hide
                    // the sheet itself.
                    Surface(
                        onClick = {
                            if (bucketId != null)
                                onAddClick(bucketId)
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp),
                        color = ctaColor
                    )
                    {
                        // White text on the call-to-action bar colour in both themes.
                        Text(
                            "Done",
                            color = Color.White,
                            style = bodyLarge,
                        )
                    }
                }
            }


        },
        content = content
    )
}
