/*
 * Shows a bottom sheet listing either playback speed or quality choices, chosen by the settings
 * type that newInstance stores in the arguments. onViewCreated reads the type and current value
 * back, builds the label and value option pairs, and hands them with the listener to a
 * VideoSettingsAdapter in a vertical list. It then expands the sheet after the first layout. The
 * current value is stored as a float for speed and an int for quality, so the read side must use
 * the same type as the write side.
 */
package app.videosettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.video_module.LiveStreamPlayer
import com.dornerio.video_module.R

class VideoSettingsListDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Type selectors: 0 for speed and 1 for quality. The same value is passed to the adapter.
         */
        val speedType = 0
        val qualityType = 1
        val keyCurrentValue = "currentValue"
        val keySettings = "settings"
        val keyList = "list"

        fun newInstance(
            settings: Int,
            currentValue: Number,
            resolutionList: ArrayList<Int>?
        ): VideoSettingsListDialogFragment {
            val fragment = VideoSettingsListDialogFragment()
            val args = Bundle()
            args.putInt(keySettings, settings)
            // Any other settings value stores only the type. For example, qualityType with 720 and
            // [360, 720] stores currentValue 720 and the list.
            if (settings == speedType) {
                val speedValue = currentValue.toFloat()
                args.putFloat(keyCurrentValue, speedValue)
            } else if (settings == qualityType) {
                val qualityValue = currentValue.toInt()
                args.putInt(keyCurrentValue, qualityValue)
                args.putIntegerArrayList(keyList, resolutionList)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var options: ArrayList<Pair<String, Number>> = arrayListOf()
    /**
     * Stays -1 until onViewCreated reads the arguments.
     */
    private var settingType: Int? = -1
    /**
     * Both are assigned in onViewCreated only for the speed and quality types. currentSettingValue
     * is read when the adapter is built.
     */
    lateinit var resolutionList: ArrayList<Int>
    lateinit var currentSettingValue: Number
    private var listener: VideoSettingsListener? = null

    // Expands the sheet once it has been laid out
    private fun adjustBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(com.intercom.input.gallery.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(0)
    }

    /**
     * Auto comes first with LiveStreamPlayer.AUTO_QUALITY, then each resolution in order as
     * "<n>p". So [360, 720] yields Auto, 360p, 720p, and an empty list yields only Auto.
     */
    fun buildOptions(
        list: ArrayList<Int>
    ): ArrayList<Pair<String, Number>> {
        val options = ArrayList<Pair<String, Number>>()
        options.add(Pair("Auto", LiveStreamPlayer.AUTO_QUALITY))
        for (i in list.indices) options.add(
            Pair(
                list[i].toString() + "p",
                list[i]
            )
        )
        return options
    }

    fun setListener(videoSettingsListener: VideoSettingsListener) {
        listener = videoSettingsListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_video_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default -1 matches neither type, and a null arguments bundle leaves settingType
        // null.
        settingType = arguments?.getInt(keySettings, -1)
        if (settingType == qualityType) {
            currentSettingValue = arguments?.getInt(keyCurrentValue, 0)!!
            // A missing list becomes empty, so buildOptions still offers Auto.
            resolutionList = arguments?.getIntegerArrayList(keyList) ?: arrayListOf()
        } else if (settingType == speedType)
            currentSettingValue = arguments?.getFloat(keyCurrentValue, 0.0f)!!
        if (settingType == speedType)
            options = LiveStreamPlayer.getPlaybackSpeedOptions() as ArrayList<Pair<String, Number>>
        else if (settingType == qualityType)
            options = buildOptions(resolutionList)
        val recyclerView = view.findViewById<RecyclerView>(R.id.playback_speed_group)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        // The listener is taken at this point, so setListener must be called before the view is
        // created for the adapter to receive it.
        val playbackSpeedAdapter = VideoSettingsAdapter(
            context,
            options,
            currentSettingValue,
            settingType!!,
            listener
        )
        recyclerView.adapter = playbackSpeedAdapter
        // As in the playback sheet, this listener removes itself on the first layout pass, so the
        // sheet is expanded once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adjustBottomSheet()
            }
        })
    }
}
