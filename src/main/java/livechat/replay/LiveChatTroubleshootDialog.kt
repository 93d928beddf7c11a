/*
 * Dialog fragment that shows a troubleshooting image and a help link, both read from remote config
 * in onCreate, and logs an analytics event once its view is set up. The help button opens the link
 * through an ACTION_VIEW intent and the close button dismisses the dialog. binding is assigned in
 * onCreateView and read in onViewCreated, so it must not be used before the view exists.
 */
package livechat.replay

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.course.binding.CertificationCardsBaseBinding
import app.toast.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.LiveChatTroubleShootDialogEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.LiveChatTroubleShootDialogAttrs
import com.dornerio.tbapp.resource_module.R

class LiveChatTroubleshootDialog : DialogFragment() {
    companion object {
        fun newInstance(): LiveChatTroubleshootDialog {
            return LiveChatTroubleshootDialog()
        }
    }

    private var imageUrl: String? = null
    var helpLink: String? = null
        private set
    lateinit var binding: CertificationCardsBaseBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleWithEditText)
        imageUrl = RemoteConfigManager.getInstance().firebaseChatIssueTroubleshootingImage
        helpLink = RemoteConfigManager.getInstance().firebaseChatIssueTroubleshootingLink
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CertificationCardsBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing config value is passed as an empty string rather than null.
        binding.imgInstructions.loadImage(imageUrl ?: "")

        binding.helpLinkBtn.setOnClickListener(::openHelpLink)
        binding.closeBtn.setOnClickListener(::onCloseClick)

        trackDialogOpened()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun trackDialogOpened() {
        // Runs on every view creation, so a recreated view logs the event again.
        Analytics.trackEvent(
            LiveChatTroubleShootDialogEvent(LiveChatTroubleShootDialogAttrs(), "live_chat_troubleshoot_dialog"),
            context
        )
    }

    private fun openHelpLink(view: View) {
        // Does nothing when remote config supplied no link.
        helpLink?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it)
            startActivity(intent)
        }
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }
}
