/*
 * Shows a static bottom sheet with a speed row and a quality row. It reads a VideoSettingsBundle
 * and an optional resolution list from the fragment arguments written by newInstance.
 * onViewCreated hides rows according to the bundle flags, fills in the selected speed and quality
 * labels, wires the row taps, and expands the sheet after the first layout. A tap on either row
 * notifies the hosting activity if it implements VideoSettingsListener, then the listener set
 * through setListener, and then closes the sheet.
 */
package app.videosettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.video_module.LiveStreamPlayer
import com.dornerio.video_module.R
import com.dornerio.video_module.videoSettings.VideoSettingsBundle

class PlaybackSettingsDialogFragment : BottomSheetDialogFragment() {
    private var listener: VideoSettingsListener? = null
    /**
     * Read from the arguments on each access. It is null when there are no arguments or no "list"
     * entry.
     */
    private val resolutionList: ArrayList<Int>?
        get() = arguments?.getIntegerArrayList("list")
    private val settingsBundle: VideoSettingsBundle?
        get() = arguments?.getParcelable("videoSettingsBundle")

    /**
     * The activity is notified first, then the set listener, then the sheet is dismissed. Each
     * call is skipped when the activity does not implement the interface or no listener is set.
     */
    private fun onSpeedClick(view: View) {
        if (activity is VideoSettingsListener) {
            (activity as VideoSettingsListener).onSpeedRequested()
        }
        listener?.onSpeedRequested()
        dismiss()
    }

    private fun onQualityClick(view: View) {
        if (activity is VideoSettingsListener) {
            (activity as VideoSettingsListener).onQualityRequested()
        }
        listener?.onQualityRequested()
        dismiss()
    }

    // Expands the sheet once it has been laid out
    private fun adjustBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<FrameLayout>(com.intercom.input.gallery.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // A peek height of 0 leaves the collapsed state with no visible height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(0)
    }

    fun setListener(videoSettingsListener: VideoSettingsListener) {
        listener = videoSettingsListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_videos_settings_static, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val settingsBundle = settingsBundle
        if (settingsBundle != null) {
            val autoPlay = settingsBundle.autoPlay
            val captionsEnabled = settingsBundle.captionsEnabled
            // A true autoPlay hides the speed row, and a true captionsEnabled hides the quality
            // row.
            if (autoPlay)
                view.findViewById<LinearLayout>(R.id.playback_speed_text_container).visibility =
                    View.GONE
            if (captionsEnabled)
                view.findViewById<LinearLayout>(R.id.playback_quality_text_container).visibility =
                    View.GONE
            val savedQuality = settingsBundle.quality
            val savedSpeed = settingsBundle.playbackSpeed
            // The label shown is the first element of the option whose value equals savedSpeed
            // exactly as a float. A later match overwrites an earlier one, and with no match the
            // text keeps its layout value.
            for (speedOption in LiveStreamPlayer.getPlaybackSpeedOptions()) {
                if (speedOption.second.toFloat() == savedSpeed) view.findViewById<TextView>(R.id.playback_selected_speed).text =
                    "•    " + speedOption.first
            }
            var qualitySet = ""
            // For example, a list [360, 720] with saved quality 720 shows "•    720p". A quality
            // of 1080, or a null list, leaves qualitySet empty and shows "•    Auto".
            resolutionList?.forEach {
                if (it == savedQuality) {
                    qualitySet = it.toString()
                    view.findViewById<TextView>(R.id.playback_selected_quality).text =
                        "•    $qualitySet" + "p"
                }
            }
            if (qualitySet.isEmpty())
                view.findViewById<TextView>(R.id.playback_selected_quality).text = "•    Auto"
        }

        // Taps are wired even when the bundle is null or a row has been hidden.
        view.findViewById<LinearLayout>(R.id.playback_speed_text_container).setOnClickListener {
            onSpeedClick(
                it
            )
        }
        view.findViewById<LinearLayout>(R.id.playback_quality_text_container).setOnClickListener {
            onQualityClick(
                it
            )
        }
        // This listener removes itself on the first layout pass, so the sheet is expanded once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                adjustBottomSheet()
            }
        })
    }

    companion object {
        fun newInstance(
            videoSettingsBundle: VideoSettingsBundle,
            list: ArrayList<Int>?
        ): PlaybackSettingsDialogFragment {
            val fragment = PlaybackSettingsDialogFragment()
            val args = Bundle()
            // These keys must match the ones read by settingsBundle and resolutionList. A null
            // list leaves the quality label on Auto.
            args.putParcelable("videoSettingsBundle", videoSettingsBundle)
            args.putIntegerArrayList("list", list)
            fragment.arguments = args
            return fragment
        }
    }
}
