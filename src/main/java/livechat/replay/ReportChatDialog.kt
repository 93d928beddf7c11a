/*
 * Lets a user report a chat message by choosing one of a fixed list of reasons, built as radio
 * buttons at runtime, and submitting it through ChatsViewModel. The message is identified by sid,
 * room id and chat id plus a live flag, all carried in the arguments bundle that newInstance
 * fills. Setup runs in order: listeners and options, then the view model, then the observer of its
 * report result. A true result posts a ChatReportedEvent on the EventBus and dismisses the dialog.
 */
package livechat.replay

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.core.Event2
import app.livechat.binding.ReportChatDialogBinding
import chat.ChatReportedEvent
import chats.ChatsViewModel
import com.dornerio.tbapp.livechat_module.R
import de.greenrobot.event.EventBus
import app.image.ToastUtils
import app.image.setThrottledClickListener as setOnDebouncedClickListener

class ReportChatDialog : DialogFragment() {
    private lateinit var binding: ReportChatDialogBinding
    private lateinit var viewModel: ChatsViewModel
    /**
     * One params object is shared by every option button; its margins are set again for each
     * button before addView.
     */
    private var radioLayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)

    companion object {
        // isLiveNow defaults to true; the keys written here are the ones the getters below read.
        fun newInstance(
            chatRoomId: String,
            sid: String,
            chatId: String,
            isLiveNow: Boolean = true
        ): ReportChatDialog {
            val args = Bundle()
            val fragment = ReportChatDialog()
            args.putString("sid", sid)
            args.putString("room_id", chatRoomId)
            args.putString("chat_id", chatId)
            args.putBoolean("isLiveNow", isLiveNow)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onStart() {
        // Stretches the dialog window to match the parent in both directions each time the
        // fragment starts.
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Called from onCreateView, before the fragment's view is placed in the dialog, because
     * requestFeature must come before content is added to the window.
     */
    private fun configureDialogWindow() {
        val window = getDialog()?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun getSid(): String? {
        return arguments?.getString("sid")
    }

    private fun getRoomId(): String? {
        return arguments?.getString("room_id")
    }

    private fun getChatId(): String? {
        return arguments?.getString("chat_id")
    }

    /**
     * getBoolean gives false for a missing key; null comes only when there are no arguments at
     * all.
     */
    private fun getIsLiveNow(): Boolean? {
        return arguments?.getBoolean("isLiveNow")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.report_chat_dialog_fragment, container, false)
        configureDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        initViews()
        initViewModels()
        observeReportResult()
    }

    private fun observeReportResult() {
        // Observed with the fragment as owner; a false or null result leaves the dialog open.
        viewModel.reportChatResultData.observe(this) {
            onReportResult(it)
        }
    }

    private fun onReportResult(it: Event2<Boolean>?) {
        // The Event2 content is cast to Boolean. If sid or chat id is absent, the value handed to
        // post is null.
        val isReported = it?.getContent() as Boolean?
        if (isReported == true) {
            EventBus.getDefault()
                .post(
                    getSid()?.let { it1 ->
                        getChatId()?.let { it2 ->
                            ChatReportedEvent(
                                it1,
                                it2
                            )
                        }
                    }
                )
            dismiss()
        }
    }

    private fun initViewModels() {
        // Scoped to this fragment, so the view model lives only as long as the dialog.
        viewModel = ViewModelProvider(this).get(ChatsViewModel::class.java)
    }

    private fun initViews() {
        bindClickListeners()
        addReportOptions()
    }

    private fun addReportOptions() {
        getReportOptions().forEach {
            val button = AppCompatRadioButton(activity)
            button.text = it
            addOptionButton(button)
        }
    }

    private fun addOptionButton(button: AppCompatRadioButton) {
        button.setTextAppearance(activity, com.dornerio.tbapp.resource_module.R.style.Body1PrimaryLeft)
        // A generated id lets the radio group track the checked button and lets onSubmitClick find
        // it by id.
        button.id = View.generateViewId()
        radioLayoutParams.setMargins(0,0,0,50)
        button.setPadding(20,0,20,0)
        binding.radioGroup.addView(button, radioLayoutParams)
    }

    private fun getReportOptions(): List<String> {
            return listOf<String>(
                "Unwanted commercial content or spam",
                "Abusive Language",
                "Hate speech or graphic content",
                "Harassment or bullying",
                "Sexually explicit material"
            )

    }

    private fun bindClickListeners() {
        // The reportChat view only dismisses, through a throttled click; it does not submit.
        binding.reportChat.setOnDebouncedClickListener(action = {
            dismiss()
        })
        binding.radioGroup.setOnCheckedChangeListener(::onOptionChecked)
        binding.cancelBtn.setOnClickListener(::onCancelClick)
        binding.submitBtn.setOnClickListener(::onSubmitClick)
    }

    /**
     * With nothing checked, checkedRadioButtonId is -1, findViewById returns null and a toast asks
     * for a choice. Any missing argument ends the click without sending a report.
     */
    private fun onSubmitClick(view: View) {
        val selectedOption: String
        val selectedId: Int = binding.radioGroup.checkedRadioButtonId
        val radioButton = binding.root.findViewById(selectedId) as AppCompatRadioButton?
        if (radioButton != null) {
            selectedOption = radioButton.text.toString()
        } else {
            ToastUtils.showToast(activity, getString(com.dornerio.tbapp.resource_module.R.string.choose_report))
            return
        }

        if (selectedOption.isNotEmpty()) {
            val sid = getSid()
            val roomId = getRoomId()
            val chatId = getChatId()
            val isLiveNow = getIsLiveNow()
            if (sid == null || roomId == null || chatId == null || isLiveNow == null) return
            submitReport(selectedOption, sid, roomId, chatId, isLiveNow)
        }
    }

    private fun onOptionChecked(group: RadioGroup?, checkedId: Int) {
        // Submit becomes usable once any option is checked; nothing here turns it off again.
        binding.submitBtn.isEnabled = true
    }

    private fun onCancelClick(itemView: View) {
        this.dismiss()
    }

    private fun submitReport(reason: String, sid: String, roomId: String, chatId: String, isLiveNow: Boolean) {
        // The view model takes a different order: chat id, room id, reason, sid, live flag.
        viewModel.reportChat(chatId,roomId, reason, sid, isLiveNow)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
