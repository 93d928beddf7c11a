/*
 * Shows a blocked-account status screen as a Compose BlockedStatusCard built from the fragment's
 * argument strings. onCreate reads the arguments and derives the button label from type. The view
 * model is taken from the host activity, so other parts of that activity share it. onCreateView
 * starts observing the view model's result before setting the Compose content, and a Success
 * response opens AccountBlockingActivity with the returned markup data. The card's inbox callback
 * opens an email app, but only when the type is blockedUser.
 */
package app.blocking.dialogs

import accountblock.AccountBlockViewModel
import accountblock.BlockedStatusCard
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.accountBlockFlow.AccountBlockingActivity

class BlockedUserFragment : Fragment() {

    /**
     * Scoped to the activity in initViewModel, so the result observed here can be posted by
     * anything that shares that activity's view model.
     */
    lateinit var viewModel: AccountBlockViewModel

    var title = ""
    var type = ""
    var icon = ""
    var description = ""
    var submitText = ""
    var itemId = ""
    var buttonText: String = ""
        private set

    companion object {
        /**
         * The Bundle is used unchanged, so callers must supply the keys read in readArguments,
         * including snake_case ones such as submit_text and self_unblock_at.
         */
        fun newInstance(extras: Bundle): BlockedUserFragment {
            val fragment = BlockedUserFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    var selfUnblockAt = ""

    var firstTimeBlock = ""

    private fun readArguments() {
        // With no arguments, every field keeps its empty-string default. A missing key also falls
        // back to an empty string.
        arguments?.let { arguments ->
            selfUnblockAt = arguments.getString("self_unblock_at") ?: ""
            firstTimeBlock = arguments.getString("first_time_block") ?: ""
            itemId = arguments.getString("id") ?: ""
            title = arguments.getString("title") ?: ""
            type = arguments.getString("type") ?: ""
            icon = arguments.getString("icon") ?: ""
            description = arguments.getString("description") ?: ""
            submitText =
                arguments.getString("submit_text") ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        initViewModel()
        // Must come after readArguments because it depends on type. blockedUser gives the email
        // label, firstTimeBlocked gives the unblock label, and any other value, including an empty
        // type, gives "Okay".
        buttonText = if (type == "blockedUser") "Write an email to us" else if (type == "firstTimeBlocked") "Unblock Account" else "Okay"
    }

    private fun initViewModel() {
        // Using requireActivity() as the owner, not this fragment, means a recreated fragment gets
        // the same view model instance while the activity lives.
        viewModel = ViewModelProvider(requireActivity())[AccountBlockViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The observer is bound to viewLifecycleOwner. It is removed when the view is destroyed,
        // and a new one is added each time the view is recreated.
        observeBlockResult()
        composeView.setContent {
            renderComposable()
        }
        return composeView
    }

    @Composable
    private fun renderComposable() {
        // Nothing is drawn while the fragment has no context.
        context?.let {
            BlockedStatusCard(
                backgroundColor = Color.White,
                title = title,
                description = description,
                submitText = submitText,
                unblockText = buttonText,
                time = 0,
                iconUrl = icon,
                id = itemId,
                viewModel = viewModel,
                isUnblockFail = type,
                context = it,
                onLaunchInboxClick = this::emailSupportIfBlocked,
                onBecomeFreeClick = {}
            )
        }
    }

    private fun observeBlockResult() {
        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Loading -> {
                    // no-op
                }
                is RequestResult.Success -> {
                    // The cast assumes every Success on this result carries a
                    // PostUserBlockedResponse. Any other data type throws ClassCastException here.
                    val response = it.data as PostUserBlockedResponse
                    launchAccountBlocking(response)
                }
                is RequestResult.Error -> {
                    // no-op
                }
            }
        }
    }

    private fun emailSupportIfBlocked(shouldEmail: Boolean) {
        // Both conditions are needed. Other types ignore the callback, and a false flag does
        // nothing even for blocked users.
        if(type == "blockedUser" && shouldEmail){
            // ACTION_SENDTO with a mailto URI restricts the chooser to email apps. If no app
            // handles it, nothing is opened.
            val intent = Intent(Intent.ACTION_SENDTO)
            val uriText = "mailto:" + "support@helpdesk.example"
            intent.data = Uri.parse(uriText)
            intent.putExtra(Intent.EXTRA_SUBJECT, "subject")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no mail app installed
            }
        }
    }

    private fun launchAccountBlocking(response: PostUserBlockedResponse) {
        val markupData = response.data.markupData
        val context = context
        // Skips the launch when the fragment is detached or the response has no markup data. A
        // null markup _id below also skips it. The other markup fields are passed on without
        // checks.
        if (context != null && markupData != null) {
            val markupId = markupData._id
            if (markupId != null) {
                AccountBlockingActivity.start(
                    context = context,
                    conversationId = "",
                    isWebView = false,
                    itemId = markupId,
                    title = markupData.title,
                    type = markupData.type,
                    icon = markupData.icon,
                    description = markupData.description,
                    submitText = markupData.submitText
                )
            }
        }
    }
}
