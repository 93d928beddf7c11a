/*
 * Drives a Compose screen where the user edits profile details, using an activity-scoped
 * EditProfileViewModel as the shared live state. On first composition it reads a scroll flag, gets
 * the ViewModel, observes showProgress and requests the user details plus constant data. When the
 * details arrive, bindUserDetails copies them into both private snapshot fields and the
 * ViewModel's LiveData. Most form callbacks write local display state and the ViewModel values,
 * and hasUnsavedChanges compares those values with the snapshot to decide whether the save button
 * appears and whether leaving asks for confirmation. Saving validates, sends analytics, uploads a
 * newly cropped picture and calls updateUserDetails; a Success copies the form back into the
 * snapshot and AppPreferences.
 */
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
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ServiceSpecificDetailsChange
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.models.UserDetailsData
import com.yalantis.ucrop.UCrop
import app.theme.ComposeFragment
import app.common.profileInitialsTextStyle
import app.common.verifyIconTint
import app.goalstate.AppPreferences
import messages.MessageHelper
import app.core.NameUtils
import app.download4.DateFormatUtils
import app.image.ToastUtils
import app.profile.dialogs.CustomAlertDialog
import app.profile.dialogs.VerifyMobileNumberDialog
import app.profile.dialogs.LeaveWithoutSavingSheet
import app.image.ImageUtils
import app.image.UiUtils
import app.userprofile.ui.EducationSection
import app.userprofile.ui.LabeledProfileImage
import app.userprofile.ui.ProfileImageButton
import app.userprofile.ui.CategorySelectScreen
import app.accordion.showSnackBarHost
import app.accordion.DateOfBirthField
import app.accordion.showSnackBarScaffold
import app.ui.buttons.IconButton
import app.ui.buttons.actionTextField
import app.ui.buttons.submitTextField
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Suppress("TooManyFunctions")
class EditProfileFragment : ComposeFragment() {

    /**
     * Assigned by initViewModel inside Content's one-time remember block; reading it before that
     * has run throws UninitializedPropertyAccessException.
     */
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
                    editProfileViewModel.pin.value = value
                    updateUi()
                }
            }
            val onNameChange: (String?) -> Unit = { value ->
                if (value != null) {
                    name = value
                    updateUi()
                }
            }
            val onDateOfBirthChange: (Long?) -> Unit = { date ->
                dateOfBirth = date
                editProfileViewModel.dob.value = getFormattedDate(date) ?: ""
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

    /**
     * Animates a remembered scale from 0 to 0.7 over 800 ms with an overshoot easing of tension 4,
     * waits a further 2000 ms and then sets mobileVerifiedToast to null; LaunchedEffect(Unit) runs
     * this once per entry into composition.
     */
    @Composable
    fun ShowMobileVerifedToast() {
        val scale = remember { Animatable(0f) }
        LaunchedEffect(Unit) {
            scale.animateTo(
                0.7f,
                animationSpec = tween(
                    durationMillis = 800,
                    easing = Easing { OvershootInterpolator(4f).getInterpolation(it) },
                ),
            )
            delay(2000)
            editProfileViewModel.mobileVerifiedToast.value = null
        }
    }

    /**
     * Launches a coroutine that waits 300 ms and then launches a second one in the same scope,
     * which jumps scrollState 1000 px below its current position without animation.
     */
    fun ScrollToDown(coroutineScope: CoroutineScope, scrollState: ScrollState) {
        coroutineScope.launch {
            delay(300)
            coroutineScope.launch {
                scrollState.scrollTo(scrollState.value + 1000)
            }
        }
    }

    private fun onBackClick() {
    }

    private fun updateUi() {
    }

    private fun getFormattedDate(date: Long?): String? =
        date?.let { DateFormat.getDateInstance().format(Date(it)) }

    /**
     * Request code for the chooser started in pickImage; onActivityResult tests it before
     * UCrop.REQUEST_CROP, so crop results can only be told apart while the two values differ.
     */
    private val pickImageRequestCode = 1

    /**
     * Read once when the fragment object is constructed. When true, the mobile number counts
     * toward hasUnsavedChanges and is written by saveLocalPreferences; when false, a changed
     * number alone does not bring up the save button.
     */
    private val mobileVerificationRequired = AppPreferences.isMobileVerificationRequired()

    /**
     * Snapshot of the values last loaded by bindUserDetails or last saved through
     * readFormIntoFields. hasUnsavedChanges, submitProfile and the track methods compare the
     * ViewModel's live values against these, so each must hold the same form the ViewModel holds,
     * for example dob as the raw server string.
     */
    private var savedName: String = ""
    private var pincode: String = ""
    private var category: String = ""
    private var image: String = ""
    private var email: String = ""
    private var mobile: String = ""
    /**
     * Last ten characters of the server's verified number; bindUserDetails also copies it into
     * newMobile, which renderMobile compares with the number being edited.
     */
    private var mobileVerified: String = ""
    /**
     * Written only by readFormIntoFields and read only by saveLocalPreferences; the unsaved-change
     * checks use the education text instead.
     */
    private var degrees: Set<String> = mutableSetOf()
    /**
     * Degrees joined by newlines, built the same way in bindUserDetails and readFormIntoFields, so
     * degreesMatch can split it back and compare it with the ViewModel's degree set.
     */
    private var education: String = ""
    private var dob: String = ""
    /**
     * Stays false unless the activity intent carries a true scroll_down extra; only scrollToDown
     * reads it.
     */
    private var shouldScrollDown = false

    override fun onSetupContent() {}

    @Composable
    override fun Content() {
        // Content is recomposed many times. The extra read, the fetches and the observer
        // registration run once when the content enters composition.
        remember {
            readScrollDownExtra()
            init()
        }
        renderEditProfileScreen()
    }

    /**
     * Stacks three layers in one Box: the request-driven form, the side effects of the save
     * request, and a bottom-aligned snackbar host whose action reloads the profile through
     * loadProfileData.
     */
    @Composable
    private fun renderEditProfileScreen() {
        val scaffoldState = rememberScaffoldState()
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = {
                SnackbarHost(scaffoldState.snackbarHostState)
            },
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                renderRequestContent(scaffoldState)
                renderUpdateResult()
                showSnackBarHost(
                    scaffoldState.snackbarHostState,
                    Modifier.align(Alignment.BottomCenter)
                ) { loadProfileData() }
            }
        }
    }

    private fun init() {
        // Must come first, because the observer registration and the two fetches both dereference
        // editProfileViewModel.
        initViewModel()
        // Observers are added to the activity-scoped ViewModel on each call.
        initViewModelObservers()
        loadProfileData()
    }

    /**
     * Flips showContent so every composable observing it, such as renderSaveButton, recomposes and
     * re-reads hasUnsavedChanges; only the change matters, not whether the value is true or false.
     * The !! requires showContent to already hold a Boolean, otherwise this throws
     * NullPointerException.
     */
    private fun onAnyAction() {
        editProfileViewModel.showContent.value = !editProfileViewModel.showContent.value!!
    }

    /**
     * Shows the fixed network_not_found message; renderUpdateResult uses it when a failed update
     * happens while the device reports no network.
     */
    private fun onNetworkError() {
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Shown only when bindUserDetails found an email. email is a plain field rather than Compose
     * state, so this reads whatever value the field holds when it composes.
     */
    @Composable
    private fun renderEmail() {
        if (!email.isNullOrEmpty()) {
            actionTextField(
                Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
                KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                getString(R.string.email),
                email,
                {},
                true,
                false,
                KeyboardActions(onDone = {})
            )
        }
    }

    /**
     * Renders the mobile field only once the ViewModel's mobile LiveData holds a value, which
     * bindUserDetails and ensureFieldDefaults provide. mobileChagned is the text being edited; the
     * ViewModel's mobile is used here only for the null check and the verified comparison.
     */
    @Composable
    fun renderMobile(
        mobileChagned: String,
        activity: AppCompatActivity,
        updatedMobileNumber: (String) -> Unit
    ) {
        val mobileValue = editProfileViewModel.mobile.observeAsState().value
        if (mobileValue != null) {
            // Compares the current number with newMobile, the verified one. For example, mobile
            // 1234567890 and newMobile 1234567890 give true, so showVerified is false; after
            // editing the last digit to 1234567899 the result is false and showVerified is true.
            val isMobileVerified = mobileValue == editProfileViewModel.newMobile.value
            val mobileHint = getString(R.string.mobile_number)
            val mobileLabel = getString(R.string.Verify)
            // The action passes the edited number to showVerifyMobileDialog, which opens the
            // dialog only for exactly 10 characters; the error flag comes from isValidMobile, so
            // an empty field counts as valid.
            submitTextField(
                Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
                KeyboardOptions(keyboardType = KeyboardType.Phone),
                mobileHint,
                Icons.Filled.Phone,
                verifyIconTint,
                mobileLabel,
                { showVerifyMobileDialog(activity, mobileChagned) },
                mobileChagned,
                { updatedMobileNumber(it) },
                isValidMobile(mobileChagned),
                showVerified = !isMobileVerified
            )
        }
    }

    /**
     * Shows either the user's picture or, when none is usable, an image button with the user's
     * initials; both paths open the picker through requestPickImage. Nothing is drawn until
     * profileImage holds a value.
     */
    @Composable
    fun renderProfileImage(userDetailsData: UserDetailsData) {
        val profileImage = editProfileViewModel.profileImage.observeAsState().value
        if (profileImage != null) {
            // An empty value or any of the three fixed URLs below falls through to the initials
            // view, so those values are handled the same as having no picture.
            if (profileImage.isNotEmpty() &&
                profileImage != "http://www.edu-portal.example/img/mobile_default_pic.png" &&
                profileImage != "//cdn.edu-portal.example/static/assets/assets/img/utility/app-avatar.svg" &&
                profileImage != "//storage.googleapis.com/edu-portal/static/dp/587b91ce995a2d1749f0b3ef_ep"
            ) {
                LabeledProfileImage(
                    if (profileImage.contains("cdn.edu-portal.example")) UiUtils.ensureHttpsUrl(profileImage) else profileImage,
                    Modifier.padding(top = 80.dp)
                ) { requestPickImage() }
            } else {
                // The button and the initials text are separate children of the enclosing Box; the
                // text is drawn after the button, 98 dp wide with 120 dp of top padding, using
                // NameUtils.getInitials on the loaded name.
                ProfileImageButton(Modifier.padding(top = 80.dp).size(128.dp)) { requestPickImage() }
                Text(
                    NameUtils.getInitials(userDetailsData.name),
                    Modifier.width(98.dp).padding(top = 120.dp),
                    color = MaterialTheme.colors.secondary,
                    fontSize = 40.sp,
                    textAlign = TextAlign.Center,
                    style = profileInitialsTextStyle
                )
            }
        }
    }

    /**
     * Shows the save button only while showContent holds a value and the form differs from the
     * snapshot. The condition is evaluated each time this recomposes, which onAnyAction forces by
     * flipping showContent.
     */
    @Composable
    fun renderSaveButton() {
        if (editProfileViewModel.showContent.observeAsState().value != null && hasUnsavedChanges()) {
            val saveProfile = getString(R.string.save_profile)
            val onClickSaveIcon: () -> Unit = {
                if (hasUnsavedChanges()) {
                    submitProfile()
                } else if (editProfileViewModel.mobile.value != mobile) {
                    ToastUtils.showShortToast(context, "Verify Mobile Number to Update")
                } else {
                    ToastUtils.showShortToast(context, getString(R.string.profile_already_uptodate))
                }
            }
            IconButton(
                Modifier,
                saveProfile,
                contentPadding = PaddingValues(vertical = 12.dp),
                buttonModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 30.dp),
                onClick = onClickSaveIcon,
            )
        }
    }

    /**
     * Reacts to the ViewModel's mobile update result. A Success animates a remembered value from 0
     * to 1 and then calls onAnyAction so the save button is re-evaluated, while a green alert
     * dialog with a no-op dismiss stays for as long as the result remains Success.
     */
    @Composable
    fun renderMobileChangeDialog() {
        val animatable = remember { Animatable(0f) }
        val mobileUpdateResult = editProfileViewModel.mobileUpdateResult.observeAsState().value
        when (mobileUpdateResult) {
            is RequestResult.Success -> {
                // Keyed on true, so it runs once each time the Success branch enters composition
                // rather than on every recomposition.
                LaunchedEffect(true) {
                    animatable.animateTo(1f)
                    onAnyAction()
                }
                CustomAlertDialog(
                    onDismissRequest = {},
                    title = null,
                    text = null,
                    content = {},
                    backgroundColor = Color.Green,
                    contentColor = Color.Green
                )
            }
            is RequestResult.Error -> {
                val failedToVerify = stringResource(R.string.mobile_couldnot_verified)
                // Shown once for each new Error result, not on every recomposition.
                LaunchedEffect(mobileUpdateResult) {
                    Toast.makeText(context, failedToVerify, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Turns a failed details request into a snackbar carrying the error text from NetworkUtils and
     * a Retry label.
     */
    @Composable
    private fun renderErrorContent(error: Throwable, scaffoldState: ScaffoldState) {
        val context = LocalContext.current
        showSnackBarScaffold(
            NetworkUtils.getErrorMessage(context, error),
            "Retry",
            scaffoldState
        )
    }

    /**
     * Switches on the details request: a spinner while Loading, the form on Success and an error
     * snackbar on Error; no value or any other result draws nothing.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun renderRequestContent(scaffoldState: ScaffoldState) {
        val userDetailsResult = editProfileViewModel.userDetailsResult.observeAsState().value
        when (userDetailsResult) {
            is RequestResult.Loading -> {
                CircularProgressIndicator()
            }

            is RequestResult.Success -> {
                // Unchecked cast: the Success payload must be an ArrayList whose first element is
                // the UserDetailsData; any other collection type throws ClassCastException here.
                renderUserDetails(userDetailsResult.data as ArrayList<Any>)
            }

            is RequestResult.Error -> {
                renderErrorContent(userDetailsResult.throwable, scaffoldState)
            }

            else -> {}
        }
    }

    @Composable
    fun renderUpdateResult() {
        val updateDetailsResult = editProfileViewModel.updateDetailsResult.observeAsState().value
        // The saved fields are updated from the form, then the preference save, the toggle and
        // the toast run once for each new Success result.
        if (updateDetailsResult is RequestResult.Success) {
            LaunchedEffect(updateDetailsResult) {
                // Order matters: the snapshot must be refreshed before saveLocalPreferences writes
                // from it, and before onAnyAction makes the save button recompose, so
                // hasUnsavedChanges then returns false and the button disappears.
                readFormIntoFields()
                saveLocalPreferences()
                onAnyAction()
                Toast.makeText(context, getString(R.string.profile_updated_successfully), Toast.LENGTH_SHORT).show()
            }
        } else if (updateDetailsResult is RequestResult.Error) {
            // Picks the message by connectivity at this moment: the server's error text from
            // NetworkUtils when a network is available, the fixed no-network message otherwise.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                val message = NetworkUtils.getErrorText(requireContext(), updateDetailsResult.throwable)
                MessageHelper.showError(requireContext(), message)
            } else {
                onNetworkError()
            }
        }
    }

    /**
     * When the scroll_down extra was true, animates the form once per coroutine scope to 1700 px
     * above the end of its scroll range; for example, with maxValue 2500 the target is 800.
     */
    @Composable
    fun scrollToDown(scope: CoroutineScope, scrollState: ScrollState) {
        if (shouldScrollDown) {
            LaunchedEffect(scope) {
                scope.launch {
                    scrollState.animateScrollTo(scrollState.maxValue - 1700)
                }
            }
        }
    }

    /**
     * Builds the whole form for the first element of the details list, which must not be empty; an
     * element that is not UserDetailsData renders nothing. Children of the scrolling Box are drawn
     * in order, so the profile image, the back row and the mobile dialog come after the card and
     * sit above it.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun renderUserDetails(userDetailsList: ArrayList<Any>) {
        val userDetails = userDetailsList[0]
        if (userDetails is UserDetailsData) {
            // Bound once while the details are shown, so the form keeps the user's edits.
            remember { bindUserDetails(userDetails) }
            Box(modifier = Modifier.background(MaterialTheme.colors.onBackground)) {
                // These initial values read the snapshot fields, so bindUserDetails above must
                // already have run. rememberSaveable keeps name, pin, mobile and education across
                // activity recreation, while dobMillis and selectedCategory use remember and are
                // rebuilt from the fields.
                var fullName by rememberSaveable { mutableStateOf(savedName) }
                var pinCode by rememberSaveable { mutableStateOf(pincode) }
                // Null when parseServerTime returns null for the stored dob string.
                var dobMillis by remember { mutableStateOf(AppUtils.parseServerTime(dob)?.time) }
                var mobileNumber by rememberSaveable { mutableStateOf(mobile) }
                var selectedCategory by remember { mutableStateOf(category) }
                var educationText by rememberSaveable { mutableStateOf(education) }
                // Requires the host context to be an AppCompatActivity; it is passed on so the
                // verify dialog can use its supportFragmentManager.
                val activity = LocalContext.current as AppCompatActivity
                val scrollState = rememberScrollState()
                val bringIntoViewRequester = remember { BringIntoViewRequester() }
                val scope = rememberCoroutineScope()
                val focusManager = LocalFocusManager.current

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .background(MaterialTheme.colors.onBackground),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The card starts 154 dp down and its column adds 90 dp more, leaving space at
                    // the top of the scroll area for the profile image placed at 80 dp.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .fillMaxHeight()
                            .padding(top = 154.dp),
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                        elevation = 2.dp
                    ) {
                        Column(modifier = Modifier.padding(top = 90.dp).fillMaxSize()) {
                            // Each field callback writes two places: the local state that the
                            // field displays, and the ViewModel value that hasUnsavedChanges and
                            // submitProfile read.
                            val onNameChanged: (String) -> Unit = {
                                fullName = it
                                editProfileViewModel.name.value = it
                            }
                            actionTextField(
                                Modifier.padding(16.dp).fillMaxWidth().wrapContentHeight(),
                                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                                getString(R.string.full_name),
                                fullName,
                                { onNameChanged(it) },
                                isNotBlank(fullName),
                                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                            )
                            renderEmail()

                            val onMobileChanged: (String) -> Unit = {
                                mobileNumber = it
                                editProfileViewModel.mobile.value = it
                            }
                            renderMobile(mobileNumber, activity, onMobileChanged)

                            // Stores the millis for display and the API-formatted string in the
                            // ViewModel, which hasUnsavedChanges compares with the server dob
                            // snapshot; a cleared date stores null.
                            val onDobChanged: (Long?) -> Unit = {
                                dobMillis = it
                                editProfileViewModel.dob.value = formatDobForApi(it)
                            }
                            DateOfBirthField(
                                dobMillis,
                                onDobChanged,
                                getString(R.string.dob_string),
                                focusManager
                            )

                            val onCategoryChanged: (String) -> Unit = {
                                selectedCategory = it
                                editProfileViewModel.category.value = it
                            }
                            CategorySelectScreen(
                                selectedCategory,
                                onCategoryChanged,
                                editProfileViewModel,
                                getString(R.string.title_category_profile_settings),
                                focusManager
                            )

                            val onPinCodeChanged: (String) -> Unit = {
                                pinCode = it
                                editProfileViewModel.pin.value = it
                            }
                            // The pincode field scrolls itself into view when it gains focus
                            actionTextField(
                                Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .bringIntoViewRequester(bringIntoViewRequester)
                                    .onFocusEvent { focusState ->
                                        if (focusState.isFocused) {
                                            scope.launch { bringIntoViewRequester.bringIntoView() }
                                        }
                                    },
                                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                                getString(R.string.pincode),
                                pinCode,
                                { onPinCodeChanged(it) },
                                isValidPincode(pinCode),
                                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                            )

                            // Only the displayed text changes here; EditProfileViewModel is handed
                            // to EducationSection directly, and the degree set it holds is what
                            // hasUnsavedChanges compares.
                            val onEducationChanged: (String) -> Unit = {
                                educationText = it
                            }
                            EducationSection(
                                educationText,
                                onEducationChanged,
                                editProfileViewModel,
                                getString(R.string.title_education_profile_settings),
                                focusManager
                            )
                            renderSaveButton()
                            scrollToDown(scope, scrollState)
                        }
                    }
                    renderProfileImage(userDetails)
                    // Top row with the back icon; its click follows the same rule as the system
                    // back handler: show the leave sheet when something is unsaved, otherwise
                    // finish the activity through clearFocusBlock.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .align(Alignment.TopCenter),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Icon(
                            Icons.Outlined.ArrowBack,
                            "Back",
                            Modifier
                                .padding(start = 16.dp)
                                .size(30.dp)
                                .clickable {
                                    if (hasUnsavedChanges()) {
                                        showLeaveDialog()
                                    } else {
                                        clearFocusBlock()
                                    }
                                },
                            MaterialTheme.colors.onPrimary
                        )
                    }
                    renderMobileChangeDialog()
                }
            }
        }
    }

    /**
     * Registered from onAttach with this fragment as the lifecycle owner, so the callback is
     * active only while the fragment is at least started and is removed once it is destroyed. It
     * replaces the default back behaviour with the unsaved-changes check.
     */
    private fun registerBackHandler() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasUnsavedChanges()) {
                    showLeaveDialog()
                } else {
                    clearFocusBlock()
                }
            }
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(this, onBackPressedCallback)

    }

    /**
     * True when any live value differs from its snapshot; the two branches differ only in whether
     * the mobile number counts. Because ensureFieldDefaults turns missing ViewModel values into
     * empty strings, a profile with no pincode compares pin "" with pincode "" and reports no
     * change. Degrees are compared as sets, so reordering them is not a change.
     */
    private fun hasUnsavedChanges(): Boolean = if (!mobileVerificationRequired) {
        editProfileViewModel.pin.value != pincode ||
                editProfileViewModel.name.value != savedName ||
                editProfileViewModel.category.value != category ||
                editProfileViewModel.dob.value != dob ||
                editProfileViewModel.profileImage.value != image ||
                !degreesMatch(editProfileViewModel.degrees.value, education)
    } else {
        editProfileViewModel.pin.value != pincode ||
                editProfileViewModel.name.value != savedName ||
                editProfileViewModel.category.value != category ||
                editProfileViewModel.dob.value != dob ||
                editProfileViewModel.profileImage.value != image ||
                editProfileViewModel.mobile.value != mobile ||
                !degreesMatch(editProfileViewModel.degrees.value, education)
    }

    /**
     * Sets RESULT_OK with an empty Intent on the host activity, then finishes it and removes its
     * task; while the fragment is detached, activity is null and nothing happens.
     */
    private fun clearFocusBlock() {
        val intent = Intent()
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finishAndRemoveTask()
    }

    /**
     * Creates the leave sheet once and reuses it; the isAdded check keeps repeated back presses
     * from showing a second copy while the first is showing.
     */
    private fun showLeaveDialog() {
        if (leaveDialog == null) {
            leaveDialog = LeaveWithoutSavingSheet()
        }
        if (leaveDialog?.isAdded == false) {
            activity?.supportFragmentManager?.let { leaveDialog?.show(it, "leaveDialog") }
        }
    }

    /**
     * Starts both requests that feed the form, the user details and the constant data; the
     * snackbar host in renderEditProfileScreen also calls it as its action.
     */
    private fun loadProfileData() {
        editProfileViewModel.getUserDetails()
        editProfileViewModel.getConstantData()
    }

    /**
     * Opens the verification dialog only for a number of exactly 10 characters; anything shorter
     * or longer, including an empty number, shows the wrong-number toast instead.
     */
    private fun showVerifyMobileDialog(activity: AppCompatActivity, mobile: String) {
        if (mobile.length == 10) {
            VerifyMobileNumberDialog.newInstance(mobile).show(activity.supportFragmentManager, "VerifyMobileNumberDialog")
        } else {
            ToastUtils.showShortToast(
                context, getString(R.string.custom_note_wrong_mob_number)
            )
        }
    }

    /**
     * Uploads a newly chosen picture, stops if a changed field has been left empty, sends
     * analytics and finally calls updateUserDetails only when every value is present and valid.
     * Each guard returns right after its toast.
     */
    private fun submitProfile() {
        val profileImage = editProfileViewModel.profileImage.value

        // An upload happens only for a non-null value outside the CDN host that differs from the
        // snapshot image, such as the file URI set after a crop.
        if (profileImage != null && !profileImage.contains("cdn.edu-portal.example")) {
            if (profileImage != image) {
                if (profileImage.isNotBlank()) {
                    val imageUri = Uri.parse(profileImage)
                    uploadProfileImage(imageUri)
                } else {
                    // A blank value is reported as an Error on imageUploadResult instead of being
                    // uploaded; the details update below still goes ahead.
                    editProfileViewModel.imageUploadResult.value = RequestResult.Error(Exception("File Path was Empty."))
                }
            }
        }

        val pinCode = editProfileViewModel.pin.value
        val name = editProfileViewModel.name.value
        val dob = editProfileViewModel.dob.value
        val category = editProfileViewModel.category.value
        val mobile = editProfileViewModel.mobile.value
        val degreesSet = editProfileViewModel.degrees.value
        // Comma-joined for the API, unlike the newline-joined education snapshot; null only when
        // the ViewModel holds no degree set.
        val degrees = degreesSet?.let { joinDegrees(it) }

        // Blocks saving only when the degrees changed and the new set is null or empty. Pin and
        // mobile below follow the same rule: an unchanged empty value passes, a value cleared
        // during editing does not.
        if (!degreesMatch(degreesSet, education) && degreesSet.isNullOrEmpty()) {
            ToastUtils.showShortToast(
                context, "Education Field Can't be Empty"
            )
            return
        }
        if (pinCode != pincode && (pinCode.isNullOrEmpty())) {
            ToastUtils.showShortToast(
                context, "Pin Code Field Can't be Empty"
            )
            return
        }
        if (mobile != this.mobile && (mobile.isNullOrEmpty())) {
            ToastUtils.showShortToast(
                context, "Mobile Number Field Can't be Empty"
            )
            return
        }

        // Analytics are sent at this point, before the validity check below, for each field that
        // differs from its snapshot.
        this.saveChanges(degrees)

        // Empty pin and mobile pass their validators, so a profile without them can still be
        // saved; dob and category only need to be non-null. For example, pin 12345 fails
        // isValidPincode and leads to the incorrect-data toast.
        if (pinCode != null && isValidPincode(pinCode) &&
            name != null && isNotBlank(name) &&
            dob != null &&
            category != null &&
            mobile != null && isValidMobile(mobile) &&
            degrees != null
        ) {
            editProfileViewModel.updateUserDetails(pinCode, name, dob, category, degrees, mobile)
        } else {
            ToastUtils.showShortToast(
                context, "Incorrect Data, Profile Couldn't be Updated"
            )
        }
    }

    /**
     * Only null and the empty string fail; a name made of spaces passes.
     */
    private fun isNotBlank(name: String?): Boolean {
        return !(name == null || name.isEmpty())
    }

    /**
     * Accepts exactly 6 characters or an empty string: 123456 passes, 1234 fails and null fails.
     * Digits are not checked.
     */
    private fun isValidPincode(pinCode: String?): Boolean {
        return pinCode != null && (pinCode.length == 6 || pinCode.isEmpty())
    }

    /**
     * Accepts exactly 10 characters or an empty string, without checking that they are digits.
     */
    private fun isValidMobile(mobile: String?): Boolean {
        return mobile != null && (mobile.length == 10 || mobile.isEmpty())
    }

    /**
     * Joins non-empty degrees with commas in the set's iteration order, then drops the trailing
     * comma. For example, {BSc, MA} gives "BSc,MA," and then "BSc,MA"; an empty set returns an
     * empty string.
     */
    private fun joinDegrees(degrees: Set<String>): String {
        var education = ""
        for (degree in degrees) {
            if (!degree.isNullOrEmpty()) {
                education += "$degree,"
            }
        }
        if (education.length > 1) {
            education = education.dropLast(1)
        }
        return education
    }

    // Compares the selected degrees with the newline-separated saved education, ignoring order and blanks
    private fun degreesMatch(degreesSet: Set<String>?, education: String): Boolean {
        val sortedObservedDegrees = degreesSet?.toMutableSet()
        sortedObservedDegrees?.remove("")
        val observedDegrees = sortedObservedDegrees?.toSortedSet()

        val degree = education.split("\n").toMutableSet()
        degree.remove("")
        val degreeList = degree.toSortedSet()

        // Example: the set {MA, "", BSc} and the text "BSc\nMA" both become the sorted [BSc, MA]
        // and match. A null set always returns false, and sets of different sizes return false
        // before the element comparison.
        if (observedDegrees == null || observedDegrees.size != degreeList.size) {
            return false
        }
        return observedDegrees.toTypedArray().contentEquals(degreeList.toTypedArray())
    }

    /**
     * Resolves the URI to a file path through ImageUtils, sends the file as a multipart part named
     * file with an image media type taken from its extension, then re-registers the result
     * observer. For example, a path ending in photo.png is sent as image/png.
     */
    private fun uploadProfileImage(fileUri: Uri) {
        val originalFilePath: String = fileUri.toString()
        val filePath: String =
            ImageUtils.getFilePathFromUri(originalFilePath, requireActivity().applicationContext)
        val file = File(filePath)

        // Text after the last dot; with no dot in the path, lastIndexOf gives -1 and the whole
        // path becomes the extension.
        val fileExtension = file.absolutePath.substring(
            file.absolutePath.lastIndexOf(".") + 1
        )
        val reqFile = RequestBody.create(MediaType.parse("image/$fileExtension"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, reqFile)
        editProfileViewModel.uploadImage(body)
        // The observer is replaced on each upload, so only one stays on the LiveData.
        observeProfileImageUpload()
    }

    /**
     * Bound to this fragment's lifecycle. A Success needs no action here; only an Error shows a
     * toast.
     */
    private fun observeProfileImageUpload() {
        editProfileViewModel.imageUploadResult.removeObservers(this)
        editProfileViewModel.imageUploadResult.observe(this) {
            when (it) {
                is RequestResult.Success -> {
                }
                is RequestResult.Error -> {
                    Toast.makeText(context, "Profile Image Couldn't be Updated", Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Copies the loaded details into both the snapshot fields and the ViewModel, so the two start
     * equal and hasUnsavedChanges stays false until the user edits. Null parts of the response
     * leave both sides as they were, and email goes only to its field; ensureFieldDefaults at the
     * end fills any LiveData still null.
     */
    private fun bindUserDetails(it: UserDetailsData) {
        it.name?.let {
            this.savedName = it
            editProfileViewModel.name.value = it
        }

        it.email?.let { this.email = it }

        it.image?.let {
            this.image = it
            editProfileViewModel.profileImage.value = it
        }

        it.mobile?.let {
            if (it.isNotEmpty()) {
                // Keeps the last 10 characters; for example, a 12-character value XY1234567890
                // becomes 1234567890. A non-empty value shorter than 10 characters makes substring
                // throw.
                val mobile = it.substring(it.length - 10)
                this.mobile = mobile
                editProfileViewModel.mobile.value = this.mobile
            } else {
                // An empty number puts the current field value into the ViewModel, which on the
                // first load is the field's initial empty string.
                editProfileViewModel.mobile.value = this.mobile
            }
        }
        it.mobileVerified?.let {
            if (it.isNotEmpty()) {
                // Same trimming for the verified number, which becomes newMobile for the verified
                // check in renderMobile.
                val mobile = it.substring(it.length - 10)
                this.mobileVerified = mobile
                editProfileViewModel.newMobile.value = this.mobileVerified
            } else {
                editProfileViewModel.newMobile.value = this.mobileVerified
            }
        }

        it.dob?.let {
            this.dob = it
            editProfileViewModel.dob.value = it
        }

        it.location?.pincode?.let {
            this.pincode = it
            editProfileViewModel.pin.value = it
        }

        it.meta?.category?.let {
            this.category = it
            editProfileViewModel.category.value = it
        }
        it.meta?.degrees?.let {
            // The education field is cleared and then rebuilt from the degrees.
            education = ""
            it.forEach {
                if (!it.isNullOrEmpty()) education += "$it\n"
            }
            if (education.length > 1) {
                education = education.dropLast(1)
            }

            // The ViewModel gets the same degrees as a sorted set without the blank entry,
            // matching what degreesMatch later compares against the education text.
            val degreeSet = it.toSortedSet()
            degreeSet.remove("")
            val observedDegrees = degreeSet.toSortedSet()
            editProfileViewModel.degrees.value = observedDegrees
        }
        // Runs last, after every present value has been copied, so it only fills gaps left by null
        // response parts and clears an unusable dob.
        this.ensureFieldDefaults()
    }

    /**
     * Makes the snapshot equal to what was just saved, so hasUnsavedChanges becomes false and
     * later edits are measured from here.
     */
    private fun readFormIntoFields() {

        this.pincode = editProfileViewModel.pin.value ?: "null"
        this.savedName = editProfileViewModel.name.value ?: "null"
        this.category = editProfileViewModel.category.value ?: "null"
        this.image = editProfileViewModel.profileImage.value ?: "null"
        this.mobile = editProfileViewModel.mobile.value ?: "null"
        this.dob = editProfileViewModel.dob.value ?: "null"
        this.degrees = editProfileViewModel.degrees.value?.toMutableSet() ?: mutableSetOf()
        // education is rebuilt newline-joined exactly as in bindUserDetails, so degreesMatch keeps
        // comparing like with like.
        var education = ""
        val degreeSet = editProfileViewModel.degrees.value
        degreeSet?.let {
            it.forEach {
                if (!it.isNullOrEmpty()) education += "$it\n"
            }
            if (education.length > 1) {
                education = education.dropLast(1)
            }
        }
        this.education = education
    }

    /**
     * Writes the saved snapshot to AppPreferences. The dob is parsed from the server string and
     * stored as dd/MM/yyyy, and the mobile is stored only when mobile verification is required.
     */
    private fun saveLocalPreferences() {
        AppPreferences.setName(savedName)
        AppPreferences.setPin(pincode)
        AppPreferences.setDob(formatDobForDisplay(AppUtils.parseServerTime(dob)?.time))
        AppPreferences.setCategory(category)
        AppPreferences.setDegrees(degrees)
        AppPreferences.setDpUrl(image)
        if (mobileVerificationRequired) {
            AppPreferences.setMobile(mobile)
        }
    }

    /**
     * Sends analytics for each changed field; each tracker compares a ViewModel value with its
     * snapshot, so unchanged fields send nothing. The mobile number and the picture are not
     * tracked here.
     */
    private fun saveChanges(degrees: String?) {
        trackNameChange()
        trackLocationChange()
        trackDobChange()
        trackCategoryChange()
        trackEducationChange(degrees)
    }

    /**
     * A changed name sends only a click event carrying the new name, with no user-detail update.
     */
    private fun trackNameChange() {
        if (editProfileViewModel.name.value != savedName) {
            Analytics.trackEvent(
                ClickEvent(
                    "EDIT PROFILE",
                    "",
                    "Name Updated",
                    editProfileViewModel.name.value
                ),
                context
            )
        }
    }

    /**
     * The pin is reported as the user's location, both as a user-detail update to the analytics
     * service and as a click event.
     */
    private fun trackLocationChange() {
        if (editProfileViewModel.pin.value != pincode) {
            Analytics.updateUserDetails(
                ServiceSpecificDetailsChange(
                    ServiceSpecificDetailsChange.SpecificUserDetails.USER_LOCATION,
                    Analytics.ServicesName.WEB_ENGAGE,
                    editProfileViewModel.pin.value
                )
            )
            Analytics.trackEvent(
                ClickEvent(
                    "EDIT PROFILE",
                    "",
                    "Location Updated",
                    editProfileViewModel.pin.value
                ),
                context
            )
        }
    }

    /**
     * A changed category is reported as the reservation-category user detail and as a click event,
     * both carrying the new value.
     */
    fun trackCategoryChange() {
        if (editProfileViewModel.category.value != category) {
            Analytics.updateUserDetails(
                ServiceSpecificDetailsChange(
                    ServiceSpecificDetailsChange.SpecificUserDetails.USER_RESERVATION_CATEGORY,
                    Analytics.ServicesName.WEB_ENGAGE,
                    editProfileViewModel.category.value
                )
            )
            Analytics.trackEvent(
                ClickEvent(
                    "EDIT PROFILE",
                    "",
                    "Category Updated",
                    editProfileViewModel.category.value
                ),
                context
            )
        }
    }

    /**
     * A changed dob sends the ViewModel's API-formatted value both as the birth-date user detail
     * and as a click event.
     */
    private fun trackDobChange() {
        if (editProfileViewModel.dob.value != dob) {
            Analytics.updateUserDetails(
                ServiceSpecificDetailsChange(
                    ServiceSpecificDetailsChange.SpecificUserDetails.USER_BIRTH_DATE,
                    Analytics.ServicesName.WEB_ENGAGE,
                    editProfileViewModel.dob.value
                )
            )
            Analytics.trackEvent(
                ClickEvent(
                    "EDIT PROFILE",
                    "",
                    "DOB Updated",
                    editProfileViewModel.dob.value
                ),
                context
            )
        }
    }

    /**
     * Uses degreesMatch rather than plain equality, so reordering degrees is not reported; the
     * reported value is the comma-joined text computed in submitProfile.
     */
    private fun trackEducationChange(degrees: String?) {
        if (!degreesMatch(editProfileViewModel.degrees.value, education)) {
            Analytics.updateUserDetails(
                ServiceSpecificDetailsChange(
                    ServiceSpecificDetailsChange.SpecificUserDetails.USER_EDUCATION,
                    Analytics.ServicesName.WEB_ENGAGE,
                    degrees
                )
            )
            Analytics.trackEvent(
                ClickEvent(
                    "EDIT PROFILE",
                    "",
                    "Education Updated",
                    degrees
                ),
                context
            )
        }
    }

    /**
     * Scoped to the host activity, so the instance and its LiveData outlive this fragment's
     * composition and are shared with anything else that requests EditProfileViewModel from the
     * same activity.
     */
    private fun initViewModel() {
        editProfileViewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // A true showProgress submits the profile only when the mobile is unchanged, and then
        // always finishes the activity. The observer is tied to this fragment's lifecycle.
        editProfileViewModel.showProgress.observe(this) {
            if (it == true) {
                if (editProfileViewModel.mobile.value == mobile) {
                    submitProfile()
                }
                clearFocusBlock()
            }
        }
    }

    /**
     * Configures the crop screen: a free-style crop frame, the source aspect ratio option,
     * compression quality 100, a 10000 px bitmap limit, and the dodger_blue color on the frame,
     * controls, grid and toolbar.
     */
    private fun applyCropOptions(options: UCrop.Options): UCrop.Options {
        options.setFreeStyleCropEnabled(true)
        options.useSourceImageAspectRatio()
        options.setCompressionQuality(100)
        val dodgerBlue = R.color.dodger_blue
        options.setCropFrameColor(resources.getColor(dodgerBlue))
        options.setActiveControlsWidgetColor(resources.getColor(dodgerBlue))
        options.setCropGridColor(resources.getColor(dodgerBlue))
        options.setToolbarColor(resources.getColor(dodgerBlue))
        options.setMaxBitmapSize(10000)
        return options
    }

    /**
     * Writes the crop result to a new randomly named PNG in the cache directory, requesting a 1:1
     * aspect ratio and at most 1000 by 1000 px. Starting it with this fragment routes the result
     * to onActivityResult under UCrop.REQUEST_CROP; without a context nothing starts.
     */
    private fun startCrop(uri: Uri) {
        val destinationFileName = StringBuilder(UUID.randomUUID().toString()).append(".png").toString()
        val uCrop = UCrop.of(uri, Uri.fromFile(File(context?.cacheDir, destinationFileName)))
        uCrop.withAspectRatio(1.0f, 1.0f)
        uCrop.withMaxResultSize(1000, 1000)
        uCrop.withOptions(applyCropOptions(UCrop.Options()))
        context?.let { uCrop.start(it, this) }
    }

    /**
     * The picker is reached through requestStoragePermissions rather than opened directly.
     */
    private fun requestPickImage() {
        requestStoragePermissions()
    }

    /**
     * Opens a chooser for any image type through ACTION_GET_CONTENT; the result returns to
     * onActivityResult under pickImageRequestCode.
     */
    fun pickImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode)
    }

    /**
     * Shows the storage-denied toast only while the fragment still has a context.
     */
    fun onPermissionDenied() {
        if (context != null) {
            ToastUtils.showShortToast(context, getString(R.string.permission_file_storage_denied))
        }
    }

    fun onNeverAskAgain() {
        context
    }

    /**
     * Handles both steps of picture selection: a chooser result starts the crop, and a crop result
     * becomes the ViewModel's profileImage. Any other combination, including a cancelled chooser
     * or crop, shows the no-image toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK && data != null && context != null) {
                // A chooser result without a data URI does nothing.
                data.data?.let { startCrop(it) }
            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
                val uCropResult = UCrop.getOutput(data)
                if (uCropResult != null) {
                    val imagePath = uCropResult.toString()
                    // A blank path is thrown so the catch block records it and shows the
                    // could-not-get-image toast.
                    if (imagePath.isBlank()) {
                        throw Exception("Image Path was Empty.")
                    }
                    // The file URI now differs from the snapshot image, so hasUnsavedChanges
                    // reports a change, onAnyAction recomposes the save button and submitProfile
                    // uploads the file on save.
                    editProfileViewModel.profileImage.value = imagePath
                    onAnyAction()
                }
            } else {
                Toast.makeText(context, "No image was selected", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // A failure in either step is recorded to Crashlytics, printed and reported with a
            // toast; profileImage keeps its previous value.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Toast.makeText(context, getString(R.string.could_not_get_image), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back callback is registered here, once for each attach.
        registerBackHandler()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to handleStoragePermissionResult after the default handling.
        handleStoragePermissionResult(requestCode, grantResults)
    }

    /**
     * Created on the first showLeaveDialog call and reused after that.
     */
    private var leaveDialog: LeaveWithoutSavingSheet? = null

    companion object {
        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

    /**
     * A missing extra leaves shouldScrollDown false; requireActivity means this needs the fragment
     * to be attached.
     */
    private fun readScrollDownExtra() {
        if (requireActivity().intent.hasExtra("scroll_down")) {
            shouldScrollDown = requireActivity().intent.getBooleanExtra("scroll_down", false)
        }
    }

    /**
     * Formats in UTC with a fixed US locale, so a time at UTC midnight keeps its calendar day on
     * devices west of UTC and the digits don't follow the device locale. Null in gives null out.
     */
    private fun formatDobForDisplay(time: Long?) = time?.let {
        SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
            Calendar.getInstance().apply { timeInMillis = it }.time
        )
    }

    /**
     * Converts the picked millis to the server date string through DateFormatUtils; null stays
     * null.
     */
    private fun formatDobForApi(time: Long?) = time?.let {
        DateFormatUtils.formatServerDate(Date(it))
    }

    /**
     * Replaces null ViewModel values with empty strings or an empty set, so comparisons with the
     * empty-string snapshot fields succeed and the form fields can render. For example, a profile
     * without a category leaves category null, which becomes "" and equals the snapshot category.
     */
    private fun ensureFieldDefaults() {
        editProfileViewModel.name.value ?: run { editProfileViewModel.name.value = "" }
        this.clearInvalidDob()
        editProfileViewModel.pin.value ?: run { editProfileViewModel.pin.value = "" }
        editProfileViewModel.degrees.value ?: run { editProfileViewModel.degrees.value = mutableSetOf<String>() }
        editProfileViewModel.category.value ?: run { editProfileViewModel.category.value = "" }
        editProfileViewModel.mobile.value ?: run { editProfileViewModel.mobile.value = "" }
        editProfileViewModel.profileImage.value ?: run { editProfileViewModel.profileImage.value = "" }
    }

    /**
     * Treats null and the two fixed timestamp strings below as no date: the ViewModel dob and the
     * snapshot dob both become empty, which keeps them equal.
     */
    private fun clearInvalidDob() {
        if (
            editProfileViewModel.dob.value == null || editProfileViewModel.dob.value == "1970-01-01T00:00:00Z" ||
            editProfileViewModel.dob.value == "0001-01-01T00:00:00Z"
        ) {
            editProfileViewModel.dob.value = ""
            dob = ""
        }
    }
}
