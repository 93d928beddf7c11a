package app.profile.edit

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditProfileFragment {

    private lateinit var editProfileViewModel: EditProfileViewModel

    @OptIn(ExperimentalFoundationApi::class)
    private fun onGetUserDetailsSuccess(composeView: ComposeView) {
        composeView.setContent {
            val scaffoldState = rememberScaffoldState()
            val coroutineScope = rememberCoroutineScope()
            val focusManager = LocalFocusManager.current
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            var name by remember { mutableStateOf("") }
            var degree by remember { mutableStateOf("") }
            var category by remember { mutableStateOf("") }
            var pinCode by remember { mutableStateOf("") }
            var onCall by remember { mutableStateOf("") }
            var dateOfBirth by remember { mutableStateOf<Long?>(null) }

            // Pin code input is limited to 6 characters
            val onPinCodeChange: (String?) -> Unit = { value ->
                if (value != null && value.length <= 6) {
                    pinCode = value
                    editProfileViewModel.pinCode.value = value
                    updateUi()
                }
            }
            // Name and degree update only local state, unlike the other fields, which also write
            // to the view model.
            val onNameChange: (String?) -> Unit = { value ->
                if (value != null) {
                    name = value
                    updateUi()
                }
            }
            val onDateOfBirthChange: (Long?) -> Unit = { date ->
                dateOfBirth = date
                editProfileViewModel.dateOfBirth.value = getFormattedDate(date) ?: ""
                updateUi()
            }
            val onDegreeChange: (String?) -> Unit = { value ->
                if (value != null) {
                    degree = value
                    updateUi()
                }
            }
            // Category input is limited to 10 characters
            val onCategoryChange: (String?) -> Unit = { value ->
                if (value != null && value.length <= 10) {
                    category = value
                    editProfileViewModel.category.value = value
                    updateUi()
                }
            }
            val onCallChange: (String?) -> Unit = { value ->
                if (value != null) {
                    onCall = value
                    editProfileViewModel.onCall.value = value
                    updateUi()
                }
            }

            EditProfileScaffold(scaffoldState) {
                Column {
                    ProfileTextField(value = name, onValueChange = onNameChange)
                    ProfileTextField(value = degree, onValueChange = onDegreeChange)
                    ProfileTextField(value = category, onValueChange = onCategoryChange)
                    ProfileTextField(
                        value = dateOfBirth?.toString() ?: "",
                        onValueChange = { onDateOfBirthChange(it.toLongOrNull()) },
                    )
                    ProfileTextField(
                        value = pinCode,
                        modifier = Modifier
                            .bringIntoViewRequester(bringIntoViewRequester)
                            .onFocusChanged {
                                // Wait for the keyboard before scrolling the field into view
                                if (it.isFocused) {
                                    coroutineScope.launch {
                                        // The 300 ms pause lets the soft keyboard open first;
                                        // scrolling at once would measure against the full window
                                        // and the field could end up under the keyboard.
                                        delay(300)
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            },
                        onValueChange = { onPinCodeChange(it) },
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    )
                    ProfileTextField(
                        value = onCall,
                        onValueChange = { onCallChange(it) },
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    )
                }
            }
        }
    }

    @Composable
    private fun EditProfileScaffold(
        scaffoldState: ScaffoldState,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { scaffoldState.snackbarHostState },
            topBar = { BackButton(onClick = { onBackClick() }) },
            content = content,
        )
    }

    @Composable
    private fun BackButton(onClick: () -> Unit = {}) {
        IconButton(onClick = onClick) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
    }

    @Composable
    private fun ProfileTextField(
        value: String,
        modifier: Modifier = Modifier,
        onValueChange: (String) -> Unit = {},
        keyboardActions: KeyboardActions = KeyboardActions(onDone = {}),
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = modifier,
            keyboardActions = keyboardActions,
        )
    }

    @Composable
    fun ShowMobileVerifedToast() {
        // Starts at 0 and overshoots past 0.7 before settling there; OvershootInterpolator with
        // tension 4 gives a visible bounce.
        val scale = remember { Animatable(0f) }
        // Keyed on Unit, so the animation and the dismissal run once per entry into composition,
        // not on recomposition.
        LaunchedEffect(Unit) {
            scale.animateTo(
                0.7f,
                animationSpec = tween(
                    durationMillis = 800,
                    easing = Easing { OvershootInterpolator(4f).getInterpolation(it) },
                ),
            )
            delay(2000)
            // Clearing the value after 800 ms of animation plus 2 s is how the toast goes away;
            // about 2.8 s in all.
            editProfileViewModel.mobileVerifiedToast.value = null
        }
    }

    /**
     * The inner launch adds one more dispatch after the delay; the scroll still happens about 300
     * ms after the call.
     */
    fun ScrollToDown(coroutineScope: CoroutineScope, scrollState: ScrollState) {
        coroutineScope.launch {
            delay(300)
            coroutineScope.launch {
                // The offset is 1000 pixels past the current position; scrollTo clamps it to the
                // maximum, so near the end it lands on the bottom.
                scrollState.scrollTo(scrollState.value + 1000)
            }
        }
    }

    private fun onBackClick() {
    }

    private fun updateUi() {
    }

    /**
     * Uses the default locale and time zone, so the same milliseconds can show as a different day
     * on another device.
     */
    private fun getFormattedDate(date: Long?): String? =
        date?.let { DateFormat.getDateInstance().format(Date(it)) }

}
