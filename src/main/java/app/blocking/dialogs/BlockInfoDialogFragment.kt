/*
 * Shows a full-screen dialog that draws a MailSupportCard in Compose from six string arguments.
 * newInstance packs the arguments into a Bundle. onCreate applies the dialog style and creates a
 * view model that belongs to this dialog. onCreateView reads the arguments back, prepares the
 * window and builds the card, and onStart stretches the window to fill the screen. The card
 * reports taps on its inbox action through dismissIf, and a value of true closes the dialog.
 */
package app.blocking.dialogs

import accountblock.AccountBlockViewModel
import accountblock.MailSupportCard
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.resource_module.R

class BlockInfoDialogFragment : DialogFragment() {

    /**
     * Created in onCreate, so it is ready before onCreateView passes it to the card.
     */
    lateinit var viewModel: AccountBlockViewModel
    var title = ""
        private set
    var type = ""
        private set
    var icon = ""
        private set
    var description = ""
        private set
    var submitText = ""
        private set
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _id: String


    companion object {
        @JvmStatic
        fun newInstance(
            id: String?,
            title: String?,
            description: String?,
            icon: String?,
            submitText: String?,
            type: String?,
        ): BlockInfoDialogFragment {
            // These keys must match the ones read in onCreateView. A null value is stored as null
            // and later read back as an empty string.
            val bundle = Bundle()
            bundle.putString("id",id)
            bundle.putString("title",title)
            bundle.putString("description",description)
            bundle.putString("icon",icon)
            bundle.putString("submitText",submitText)
            bundle.putString("type",type)
            // The check runs after the Bundle is filled, so a null id throws before any fragment
            // is created. The other arguments may be null.
            if (id == null) throw IllegalArgumentException("user id cannot be null")
            val fragment = BlockInfoDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initViewModel() {
        // Passing this fragment as the owner gives the dialog its own view model instance,
        // separate from any instance the host activity holds.
        viewModel = ViewModelProvider(this)[AccountBlockViewModel::class.java]

    }

    private fun setupWindow() {
        // Returns early when there is no dialog window, for example when the fragment is not shown
        // as a dialog.
        if (dialog?.window == null) return

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Window features only take effect before the dialog's content is set, which is why this
        // runs from onCreateView and not later.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    private fun dismissIf(shouldDismiss: Boolean) {
        if (shouldDismiss) dismiss()
    }

    override fun getTheme(): Int = R.style.LightTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Dialog built in onCreateDialog takes its theme from the overridden getTheme, which
        // returns LightTheme.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        initViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * The empty body means the back key leaves the dialog open. The card's dismissIf(true)
             * callback is what closes it.
             */
            override fun onBackPressed() { /* no-op */
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _id = arguments?.getString("id") ?: ""
        title = requireArguments().getString("title") ?: ""
        type = requireArguments().getString("type") ?: ""
        icon = requireArguments().getString("icon") ?: ""
        description = requireArguments().getString("description") ?: ""
        submitText =
            requireArguments().getString("submitText") ?: ""
        setupWindow()
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            composeView.context?.let {
                MailSupportCard(
                    backgroundColor = androidx.compose.ui.graphics.Color.Transparent,
                    title = title,
                    description = description,
                    submitText = submitText,
                    unblockText = "Okay Got It !",
                    time = 0,
                    iconUrl = icon,
                    id = _id,
                    viewModel = viewModel,
                    isUnblockFail = type,
                    context = it,
                    onBecomeFreeClick = {},
                    onLaunchInboxClick = this::dismissIf
                )
            }
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        dismissIf(false)
        // Runs in onStart, once the dialog and its window exist, so the transparent window fills
        // the screen and the card draws over the activity.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

}
