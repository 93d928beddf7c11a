package livechat.replay

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTextClick
import app.course.ui.SydaVioViewModel
import app.viewmodel2.SimpleViewModelFactory
import chat.ChatReportedEvent
import chats.ChatsViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.repo.repositories.SydaVioRepository
import de.greenrobot.event.EventBus
import app.glide.svg.SvgGlide
import app.glide.svg.SvgLayerListener
import imagepreview.ImagePreviewDialogFragment
import kotlinx.android.synthetic.main.replay_chat_fragment.*
import app.toast.toLiveData
import solvavio.PrinoVexViewModel
import app.image.setThrottledClickListener as onDebouncedClick

/**
 * Shows replayed chat messages in a RecyclerView, kept in step with a video: positions from the
 * activity-scoped PrinoVexViewModel are forwarded to SydaVioViewModel, and the message lists it
 * publishes are rendered here. Tapping a message opens a dialog that leads to either reporting the
 * message or blocking its sender.
 */
class SydaVioFragment :
    BaseFragment(),
    ChatItemClickListener {

    /**
     * Request base view model using property
     */
    private val sydaVioViewModel by viewModels<SydaVioViewModel> {
        // viewModels creates this lazily on first access, scoped to this fragment, with a fresh
        // SydaVioRepository passed in through the factory lambda.
        SimpleViewModelFactory(SydaVioViewModel::class) {
            SydaVioViewModel(SydaVioRepository())
        }
    }

    /**
     * Request course video shared view model
     */
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    /**
     * Assigned in initViewModels with this fragment as owner; it drives blocking and unblocking
     * and publishes the block result that initViewModelObservers reacts to.
     */
    private lateinit var chatsViewModel: ChatsViewModel

    /**
     * Holds the room name from the arguments once loadRoomNameAndChat runs; while it is null,
     * showReportDialog opens nothing.
     */
    var chatId: String? = null

    /**
     * Last end position received from the shared view model and passed to getChatRoomInfo; because
     * retainInstance is set, the value survives activity recreation and is used when the view is
     * rebuilt.
     */
    private var seekPosition: Long? = null

    /**
     * Dialog with the report and block actions for a message
     */
    private var chatActionDialog: AlertDialog? = null

    /**
     * Kept so dismissAllDialogs can close the report dialog when picture-in-picture starts.
     */
    private var reportDialogFragment: ReportChatDialog? = null

    /**
     * Dismissed by its own buttons, by onDestroyView and by dismissAllDialogs.
     */
    private var blockUserDialog: AlertDialog? = null

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set by the scroll listener: true while the list can still scroll down, false once the last
     * row is reached; the replayMessages observer auto-scrolls only while it is false and
     * otherwise shows the scroll-down button.
     */
    var atBottom: Boolean = false

    /**
     * Adapter used to show all messages
     */
    lateinit var adapter: SydaVioAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and so fields such as chatId and seekPosition, across
        // activity recreation; only the view is rebuilt.
        retainInstance = true
        Log.d("onCreate", "called")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.replay_chat_fragment,
        container,
        false,
    )

    /**
     * The order matters: initViews sets layoutManager before the scroll listener can use it,
     * setupAdapter creates the adapter that observers submit to, and initViewModels must run
     * before initViewModelObservers or the lateinit view models are read uninitialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListeners()
        setupAdapter()
        initViewModels()
        loadRoomNameAndChat()
        initViewModelObservers()
    }

    private fun setupAdapter() {
        loadDoubtIcon()
        adapter = SydaVioAdapter(this@SydaVioFragment)
        chatMessagesRv.adapter = adapter
        // With no item animator, each submitted list replaces rows without change animations.
        chatMessagesRv.setItemAnimator(null);
    }

    private fun loadDoubtIcon() {
        SvgGlide.withFragment(this)
            .`as`(PictureDrawable::class.java)
            .load(com.dornerio.tbapp.resource_module.R.drawable.ic_dodger_blue_doubt_svg)
            .listener(SvgLayerListener())
    }

    /**
     * findFirstVisibleItemPosition gives 0 when the first row is on screen and -1 for an empty
     * list, so nothing is requested before messages exist; since this runs on every scroll event,
     * loadPreviousMessages can be requested again on each scroll while the top row stays visible.
     */
    private fun requestMoreMessagesIfTop() {
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            sydaVioViewModel.loadPreviousMessages()
        }
    }

    /**
     * Without a room-name argument nothing is loaded and chatId stays null.
     */
    private fun loadRoomNameAndChat() {
        val roomName = getRoomName()
        roomName?.let {
            chatId = roomName
            sydaVioViewModel.getChatRoomInfo(roomName, seekPosition)
        }
    }

    private fun initViewModelObservers() {
        chatsViewModel.blockUserResultData
            .toLiveData()
            .observe(viewLifecycleOwner) {
                // The result is cast to a nullable pair whose first element is the user id, used
                // for unblocking and for the message filter, and whose second is the outcome flag.
                val blockedUser = it.getContentIfNotHandled() as Pair<String, *>?
                // A failed block comes with false and only tells the user so.
                if (blockedUser?.second == false) {
                    Snackbar.make(fragmentRoot, "The user could not be blocked", BaseTransientBottomBar.LENGTH_SHORT).show()
                    return@observe
                }
                // A null result shows nothing and filters nothing.
                blockedUser?.let {
                    Snackbar.make(fragmentRoot, "The user has been blocked", BaseTransientBottomBar.LENGTH_SHORT)
                        .setAction("Unblock") { v ->
                            chatsViewModel.unblockUser(it.first)
                        }
                        .show()
                    // Runs on the list the adapter currently shows; the trailing flags here are
                    // false, true, the reverse of the report path in onEventMainThread.
                    sydaVioViewModel.applyMessageFilter(
                        it.first,
                        "no need of chat id",
                        adapter.currentList as MutableList<ReplayMessage?>,
                        ": [User Blocked]",
                        false,
                        true,
                    )
                }
            }

        // Null or empty lists are ignored, so the adapter keeps what it showed; for a 20-item list
        // with atBottom false the view jumps to position 19.
        sydaVioViewModel.replayMessages.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                adapter.submitList(it)
                if (!atBottom) {
                    hideScrollDownFab()
                    chatMessagesRv.scrollToPosition(adapter.itemCount - 1)
                } else {
                    fabScrollDown?.show()
                }
                updateReplayEmptyState()
            }
        }
        sydaVioViewModel.filteredMessages.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                adapter.submitList(it)
                updateReplayEmptyState()
            }
        }

        // notifyDataSetChanged after submitList forces every row to rebind even where the diff
        // would find no change.
        sydaVioViewModel.previousMessages.observe(viewLifecycleOwner) { messages ->
            if (messages != null && messages.isNotEmpty()) {
                adapter.submitList(messages)
                adapter.notifyDataSetChanged()
            }
        }

        // While loading is true the overlay is shown and, being clickable and focusable, takes
        // touches meant for the list.
        courseVideoSharedViewModel.loading.toLiveData().observe(viewLifecycleOwner) {
            if (it == true) {
                showBlurOverlay()
            } else {
                hideBlurOverlay()
            }
        }

        // A seek hides the scroll-down button, stores the position for later room loads and hands
        // it to seekTo.
        courseVideoSharedViewModel.endTime.toLiveData().observe(viewLifecycleOwner) { seekPosition ->
            fabScrollDown?.hide()
            Log.d("SEEKBAR_PLACED", seekPosition.toString())
            this.seekPosition = seekPosition
            sydaVioViewModel.seekTo(seekPosition)
        }
        courseVideoSharedViewModel.elapsedTime.toLiveData().observe(viewLifecycleOwner) {
            sydaVioViewModel.onVideoProgress(it)
        }
    }

    private fun initViewModels() {
        // The chats view model is scoped to this fragment, while the video view model is taken
        // from the activity, so every fragment that asks the activity for PrinoVexViewModel gets
        // the same instance.
        chatsViewModel = ViewModelProvider(this).get(ChatsViewModel::class.java)
        courseVideoSharedViewModel = ViewModelProvider(requireActivity()).get(
            PrinoVexViewModel::class.java,
        )
    }

    private fun initViews() {
        layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        chatMessagesRv.layoutManager = layoutManager
        // stackFromEnd keeps a short list pinned to the bottom of the view.
        layoutManager.stackFromEnd = true
        // The empty state stays until the first non-empty list reaches updateReplayEmptyState.
        chatReplayEmptyStateCl?.visibility = View.VISIBLE
        hideScrollDownFab()
        val boolean = getChatNotGenerateYetArgument()
        // A missing flag key reads as false, so only an explicit true swaps the empty state for
        // the not-yet-generated message.
        if (boolean == true) {
            notChatReplayYet?.visibility = View.VISIBLE
            chatReplayEmptyStateCl.visibility = View.GONE
        }
    }

    private fun registerListeners() {
        // With 20 items a tap scrolls to position 19.
        fabScrollDown?.setOnClickListener {
            hideScrollDownFab()
            chatMessagesRv.scrollToPosition(adapter.itemCount - 1)
        }
        chatMessagesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                requestMoreMessagesIfTop()
                // canScrollVertically(1) is false once nothing is left below, meaning the last row
                // is on screen.
                atBottom = if (!recyclerView.canScrollVertically(1)) {
                    hideScrollDownFab()
                    false
                } else {
                    true
                }
            }
        })
    }

    /**
     * Only the first call changes anything; once the empty state is gone, later calls do nothing.
     */
    private fun updateReplayEmptyState() {
        if (chatReplayEmptyStateCl?.isVisible == true) {
            chatReplayEmptyStateCl?.visibility = View.GONE
            txtReplayText?.visibility = View.VISIBLE
        }
    }
    private fun hideScrollDownFab() {
        fabScrollDown?.hide()
    }

    override fun onEmojiClick(emoji: Emoji) {
        super.onEmojiClick(emoji)
    }

    override fun onDbtImageClick(dbtImg: String) {
        super.onDbtImageClick(dbtImg)
        val dialogFragment = ImagePreviewDialogFragment.newInstance(dbtImg)
        dialogFragment.show(parentFragmentManager, "ImagePreviewDialogFragment")
    }

    override fun onChatTextClick(chatTextClick: ChatTextClick) {
        super.onChatTextClick(chatTextClick)
        showMessageActionDialog(chatTextClick.sid, chatTextClick.chatId)
    }

    /**
     * The outer room name (this.chatId) and the tapped message's chatId parameter are both passed
     * to the dialog.
     */
    private fun showReportDialog(sid: String, chatId: String) {
        this.chatId?.let {
            val reportDialog = ReportChatDialog.newInstance(it, sid, chatId, false)
            reportDialogFragment = reportDialog
            reportDialog?.show(
                parentFragmentManager,
                "ReportChatDialogFragment",
            )
        }
    }

    /**
     * Nothing is shown when the fragment has no activity or is not visible.
     */
    private fun showMessageActionDialog(sid: String, chatId: String) {
        val context = activity ?: return
        if (isVisible.not()) return

        val builder = AlertDialog.Builder(context)
        val viewGroup = context.findViewById<ViewGroup>(android.R.id.content)
        // The content view is passed only so the inflated layout gets parent layout params;
        // attachToRoot is false.
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.live_class_messeges_action, viewGroup, false)
        builder.setView(dialogView)
        chatActionDialog = builder.create()
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        chatActionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        chatActionDialog?.show()

        val reportActionTv = dialogView.findViewById<TextView>(R.id.reportActionTv)
        val blockActionTv = dialogView.findViewById<TextView>(R.id.blockActionTv)

        // Each action opens its follow-up before closing this dialog.
        reportActionTv.onDebouncedClick {
            showReportDialog(sid, chatId)
            dismissActionDialog()
        }

        blockActionTv.onDebouncedClick {
            showBlockUserDialog(sid)
            dismissActionDialog()
        }
    }

    /**
     * EventBus calls this on the main thread, and only between onStart and onStop, while the
     * fragment is registered; unlike the block path it filters by both the message's sid and its
     * chatId.
     */
    fun onEventMainThread(chatReported: ChatReportedEvent) {
        notifyChatPopup()
        sydaVioViewModel.applyMessageFilter(
            chatReported.sid,
            chatReported.chatId,
            adapter.currentList as MutableList<ReplayMessage?>,
            ": [Message Reported]",
            true,
            false,
        )
    }

    private fun notifyChatPopup() {
        val fragmentActivity = activity ?: return
        if (isVisible.not()) return
        LiveChatMessageReportedDialog.show(fragmentActivity)
    }

    private fun showBlockUserDialog(sid: String) {
        val context = activity ?: return
        if (isVisible.not()) return

        val builder = AlertDialog.Builder(context)
        val viewGroup = context.findViewById<ViewGroup>(android.R.id.content)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.block_user_dialog, viewGroup, false)
        builder.setView(dialogView)
        blockUserDialog = builder.create()
        blockUserDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        blockUserDialog?.show()

        val blockBtn = dialogView.findViewById<MaterialButton>(R.id.blockBtn)
        val cancelBtn = dialogView.findViewById<MaterialButton>(R.id.cancelBtn)

        // The outcome comes back through blockUserResultData, where a success snackbar offers an
        // undo.
        blockBtn.onDebouncedClick {
            chatsViewModel.blockUser(sid)
            dismissBlockUserDialog()
        }

        cancelBtn.onDebouncedClick { dismissBlockUserDialog() }
    }
    private fun hideBlurOverlay() {
        blurView.visibility = View.GONE
        blurLayout.visibility = View.GONE
        blurLayout.isClickable = false
        blurLayout.isFocusable = false
    }

    private fun showBlurOverlay() {
        // Fades from half to full opacity over 300 ms; fillAfter is false, so the view keeps its
        // own alpha once the animation ends.
        val alphaAnimation = AlphaAnimation(0.5f, 1.0f)
        alphaAnimation.duration = 300
        alphaAnimation.fillAfter = false
        blurView.startAnimation(alphaAnimation)
        blurView.visibility = View.VISIBLE
        blurLayout.visibility = View.VISIBLE
        blurLayout.isClickable = true
        blurLayout.isFocusable = true
    }

    private fun dismissActionDialog() {
        chatActionDialog?.dismiss()
    }

    private fun dismissBlockUserDialog() {
        blockUserDialog?.dismiss()
    }

    /**
     * Called on entering picture-in-picture so no dialog stays over the small window.
     */
    private fun dismissAllDialogs() {
        dismissBlockUserDialog()
        dismissActionDialog()
        activity?.let { LiveChatMessageReportedDialog.dismissDialog() }
        reportDialogFragment?.dismiss()
    }

    private fun getRoomName(): String? = arguments?.getString(ROOM_NAME_KEY)

    override fun onStart() {
        // The check keeps onStart from registering the same subscriber twice when it runs again.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            dismissAllDialogs()
        }
    }
/**
 * Public getters expose the argument keys so other code can build or read the same arguments.
 */
companion object {
        /**
         * Argument key for the room we need to fetch messages for
         */
        val roomNameKey: String
            get() = ROOM_NAME_KEY

        /**
         * Argument key for the flag marking the chat as not generated yet
         */
        val chatNotGenerateYetKey: String
            get() = CHAT_NOT_GENERATE_YET_KEY
        private val ROOM_NAME_KEY: String = "roomName"
        private val CHAT_NOT_GENERATE_YET_KEY = "chatNotGenerateYet"

        /**
         * Method used to provide new instance of @[SydaVioFragment]
         * @param groupID name of the room to use
         * @return new instance of @[SydaVioFragment]
         */
        fun newInstance(
            groupID: String,
            chatNotGenerateYet: Boolean,
        ): SydaVioFragment = SydaVioFragment().apply {
            // The arguments hold the room name and the not-generated flag that initViews and
            // getRoomName read back.
            val b = Bundle()
            b.putString(roomNameKey, groupID)
            b.putBoolean(chatNotGenerateYetKey, chatNotGenerateYet)
            arguments = b
        }
    }

    /**
     * Returns null only when there are no arguments at all.
     */
    private fun getChatNotGenerateYetArgument(): Boolean? = arguments?.getBoolean(CHAT_NOT_GENERATE_YET_KEY)

    override fun onDestroyView() {
        // The dialogs are closed before the view goes away so they don't outlive it.
        dismissActionDialog()
        dismissBlockUserDialog()
        super.onDestroyView()
    }
}
