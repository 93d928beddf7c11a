/*
 * Builds a test's section selection screen. It loads bucket data for the given test once, then
 * switches between a spinner, an error snackbar with a retry action, and the bucket list, driven
 * by the view model's collected bucketInfo state. Tapping a bucket row stores its id and opens a
 * modal bottom sheet. The callback handed to that sheet passes the chosen id to the view model,
 * clears the stored id and hides the sheet. A summary box is drawn over the bottom of the list.
 */
package app.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import app.bucket.MyBucket as Bucket2
import app.sections.SubjectSummary
import app.sections.SectionSelectionBottomSheet
import app.test.preinstructions.PreInstructionsViewModel
import colors.darkBackground
import colors.lightBackground
import com.dornerio.tbapp.network.NetworkUtils
import kotlinx.coroutines.launch
import snackbar.MessageSnackbar
import snackbar.RetrySnackbar
import we0.isDarkTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GarleLinScreen(
    viewModel: PreInstructionsViewModel,
    testId: String,
    scaffoldState: ScaffoldState,
    snackbarWithRetryHostState: SnackbarHostState,
    onSaveAndProceedClick: () -> Unit
) {
    // The list state is remembered here but not passed on.
    rememberLazyListState()

    // The Unit key starts the load once when the screen enters composition, and it does not
    // restart if testId later changes.
    LaunchedEffect(Unit) {
        viewModel.loadGarleLinData(testId)
    }

    val bucketInfoState by viewModel.bucketInfo.collectAsState()
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Holds the id of the bucket whose sheet is open, and is null otherwise.
    val selectedBucketIdState = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The view model is updated at once. Hiding the sheet is a suspend call, so it runs in the
    // remembered scope, with the id cleared before the hide animation starts.
    val onBucketClicked = { _bucketId: String ->
        viewModel.updateSelectedSections(_bucketId)
        scope.launch {
            selectedBucketIdState.value = null
            modalBottomSheetState.hide()
        }
        Unit
    }

    // The id is set before show() so the sheet already has its bucket when it opens.
    val onBucketSelected = { selectedBucketId: String ->
        selectedBucketIdState.value = selectedBucketId
        scope.launch {
            modalBottomSheetState.show()
        }
        Unit
    }

    val onOptionalBucketToggled = { bucketId: String, isChecked: Boolean ->
        viewModel.setFirstSectionChecked(bucketId, isChecked)
    }

    BoxWithConstraints {
        SectionSelectionBottomSheet(
            selectedBucketIdState.value,
            modalBottomSheetState,
            viewModel,
            scaffoldState,
            onBucketClicked
        ) {
            // Branch order sets priority: loading wins over an error, and an error replaces the
            // content entirely.
            when {
                bucketInfoState.isLoading -> LoadingIndicator()
                bucketInfoState.error != null -> {
                    // The state is a delegated property, so Kotlin cannot smart-cast error after
                    // the null check, and !! is used instead.
                    RetrySnackbar(
                        NetworkUtils.buildErrorMessage(context, bucketInfoState.error!!),
                        "Retry",
                        snackbarWithRetryHostState
                    )
                }
                else -> {
                    // A non-null errorMessage is not fatal: the snackbar appears and the bucket
                    // list below is still drawn.
                    if (bucketInfoState.errorMessage != null) {
                        MessageSnackbar(
                            NetworkUtils.buildErrorMessage(context, bucketInfoState.errorMessage!!),
                            "",
                            scaffoldState.snackbarHostState
                        )
                    }
                    BucketsContent(
                        buckets = bucketInfoState.buckets,
                        onSaveAndProceedClick = onSaveAndProceedClick,
                        onClickBucket = onBucketSelected,
                        onOptionalBucketClick = onOptionalBucketToggled
                    )
                }
            }
        }
    }
}

/**
 * The list may be null or mixed. Only MyBucket entries get rows, while SubjectSummary receives the
 * whole list. For example, three entries with one non-bucket give two header items plus two bucket
 * rows, and a null list gives the headers alone.
 */
@Composable
fun BucketsContent(
    buckets: List<Any>?,
    onSaveAndProceedClick: () -> Unit,
    onClickBucket: (String) -> Unit,
    onOptionalBucketClick: (String, Boolean) -> Unit
) {
    // The scope is remembered here but not used.
    rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(if (isDarkTheme()) darkBackground else lightBackground)
    ) {
        // The 140 dp bottom padding adds scroll room so the last rows can move above the summary
        // box overlaid at the bottom.
        LazyColumn(
            contentPadding = PaddingValues(bottom = 140.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                SubjectComposables.subjectHeader(this)
            }
            item {
                SubjectComposables.patternPreference(this)
            }
            buckets?.forEach { data ->
                if (data is Bucket2)
                    item {
                        DrawBucketItem(
                            data,
                            onClickBucket,
                            onOptionalBucketClick
                        )
                    }
            }
        }

        // This Box is declared after the LazyColumn, so it draws on top of the list.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            SubjectSummary(buckets, onSaveAndProceedClick)
        }
    }
}

/**
 * Fills all available space with the theme background and centres a spinner, covering the screen
 * while data loads.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isDarkTheme()) darkBackground else lightBackground)
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
