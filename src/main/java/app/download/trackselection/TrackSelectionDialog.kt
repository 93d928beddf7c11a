/*
 * Shows a download dialog with a video picker and an audio picker, then turns the choice into
 * track overrides. create builds one RendererSelection for each renderer whose tracks are video,
 * audio or text, seeded from the selector's current parameters. onCreateView inflates renderer 0
 * into the video area and renderer 1 into the audio area, so both entries must exist. On OK, the
 * video picker's index is kept as the confirmed resolution type and saved to preferences when the
 * checkbox is ticked, and the caller's click listener runs before dismissal. getTrackOverrides
 * maps that resolution type to a concrete video track by height band.
 */
package app.download.trackselection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import app.goalstate.AppPreferences
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import com.dornerio.tbapp.repo.R

class TrackSelectionDialog : DialogFragment() {

    private var positiveClickListener: DialogInterface.OnClickListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    private var doNotShowCheckBox : CheckBox ?= null

    /**
     * Null until OK is pressed; while it is null, defaultVideoOverrides falls back to the stored
     * preference.
     */
    private var confirmedVideoIndex: Int? = null

    /**
     * Keyed by renderer index, so a skipped renderer has no entry and get returns null for it.
     */
    private val rendererStates = SparseArray<RendererSelection>()
    private val rendererTypes = ArrayList<Int>()

    init {
        // Keeps the fragment instance across configuration changes, so rendererStates and the
        // listeners, which are only set through create, survive recreation.
        retainInstance = true
    }

    /**
     * Builds one override for track group 0 holding a single track. For example, resolution type 1
     * with heights 240, 480 and 1080 picks track 1, the 480 track.
     */
    private fun defaultVideoOverrides(): MutableList<SelectionOverride> {
        val selectedIndex = confirmedVideoIndex ?: AppPreferences.getVideoDownloadResolutionType()
        val tracks = intArrayOf(findTrackIndex(selectedIndex))
        val mutableOverridesList: MutableList<SelectionOverride> = mutableListOf()
        mutableOverridesList.add(SelectionOverride(0, *tracks))
        return mutableOverridesList
    }

    /**
     * Always audio track 0 of group 0, whatever the audio picker shows.
     */
    private fun defaultAudioOverrides(): MutableList<SelectionOverride> {
        val tracks = intArrayOf(0)
        val mutableOverridesList: MutableList<SelectionOverride> = mutableListOf()
        mutableOverridesList.add(SelectionOverride(0, *tracks))
        return mutableOverridesList
    }

    /**
     * Picks the tallest track of at least 720 pixels in renderer 0's first track group. Failing
     * that, it tries the mid band (which falls back to low), then the low search, then track 0.
     * For example, heights 480, 720 and 1080 give index 2, and heights 240 and 480 give index 1
     * through the mid band.
     */
    private fun findHdTrack(selectedIndex: Int): Int {
        val groups = rendererStates.get(0).getMappedTrackInfo()?.getTrackGroups(0)
        val trackGroups = groups?.get(0)
        var selectIndex = -1
        var minWidthDiffFromMax = 0
        if (trackGroups != null) {
            for (trackIndex in 0 until trackGroups.length) {
                val format: Format = trackGroups.getFormat(trackIndex)
                // Holds the track height despite its name; a track with unknown height has a
                // negative value and is never picked.
                val widthDiffFromMax = format.height
                // Strict greater-than keeps the first of several tracks that share the same
                // height.
                if (widthDiffFromMax >= 720 && widthDiffFromMax > minWidthDiffFromMax) {
                    minWidthDiffFromMax = widthDiffFromMax
                    selectIndex = trackIndex
                }
            }
        }
        if (selectIndex == -1) {
            selectIndex = findMidResolutionTrack(selectedIndex)
            if (selectIndex == -1) {
                selectIndex = findLowResolutionTrack(selectedIndex)
            }
        }
        return if (selectIndex == -1) {
            0
        } else {
            selectIndex
        }
    }

    /**
     * Returns the tallest track no taller than 360 pixels, or -1. Only a selectedIndex of 0 runs
     * the test; any other value returns -1. For example, heights 144, 240, 360 and 480 give index
     * 2.
     */
    private fun findLowResolutionTrack(selectedIndex: Int): Int {
        val groups = rendererStates.get(0).getMappedTrackInfo()?.getTrackGroups(0)
        val trackGroups = groups?.get(0)
        var selectIndex = -1
        var minWidthDiffFromMax = 0
        if (trackGroups != null) {
            for (trackIndex in 0 until trackGroups.length) {
                val format: Format = trackGroups.getFormat(trackIndex)
                val widthDiffFromMax = format.height
                if (selectedIndex == 0) {
                    if (widthDiffFromMax <= 360 && widthDiffFromMax > minWidthDiffFromMax) {
                        minWidthDiffFromMax = widthDiffFromMax
                        selectIndex = trackIndex
                    }
                }

            }
        }
        return selectIndex
    }

    /**
     * Returns the tallest track between 361 and 719 pixels, otherwise the low-band result, which
     * may be -1. For example, heights 360, 540 and 720 give index 1, while heights 240 and 1080
     * give index 0 from the low band.
     */
    private fun findMidResolutionTrack(selectedIndex: Int): Int {
        val groups = rendererStates.get(0).getMappedTrackInfo()?.getTrackGroups(0)
        val trackGroups = groups?.get(0)
        var selectIndex = -1
        var minWidthDiffFromMax = 0
        if (trackGroups != null) {
            for (trackIndex in 0 until trackGroups.length) {
                val format: Format = trackGroups.getFormat(trackIndex)
                val widthDiffFromMax = format.height
                if (widthDiffFromMax in 361..719 && widthDiffFromMax > minWidthDiffFromMax) {
                    minWidthDiffFromMax = widthDiffFromMax
                    selectIndex = trackIndex
                }
            }
        }
        // A fallback through this function searches the low band whatever the original
        // preference.
        if (selectIndex == -1) {
            selectIndex = findLowResolutionTrack(0)
        }
        return selectIndex
    }

    /**
     * Maps the stored preference to a track index: 0 low, 1 mid, 2 HD, 3 and any unknown value
     * give track 0. A mid or low search that finds nothing gives track 0.
     */
    private fun findTrackIndex(selectedIndex: Int): Int {
        var trackIndex = 0
        when (selectedIndex) {
            0 -> {
                trackIndex = findLowResolutionTrack(selectedIndex)
            }
            1 -> {
                trackIndex = findMidResolutionTrack(selectedIndex)
            }
            2 -> {
                trackIndex = findHdTrack(selectedIndex)
            }
            3 -> {
                trackIndex = 0
            }
        }
        return if (trackIndex == -1) 0 else trackIndex
    }

    /**
     * Reads the picker's current index; call it only for a renderer that has an entry.
     */
    private fun selectedIndexOf(rendererIndex: Int): Int {
        return(rendererStates.get(rendererIndex)).getSelectedIndex()
    }

    /**
     * Walks every renderer in order and creates a configured RendererSelection only for those that
     * hasSupportedTracks accepts. Each is seeded from the selector's disabled flag and its
     * existing override for that renderer's track groups. The listeners are stored here because
     * this is their only setter.
     */
    private fun buildRendererStates(
        bitrate: Double,
        mappedTrackInfo: MappedTrackInfo,
        parameters: DefaultTrackSelector.Parameters,
        allowAdaptiveSelections: Boolean,
        allowMultipleOverrides: Boolean,
        onClickListener: DialogInterface.OnClickListener,
        onDismissListener: DialogInterface.OnDismissListener,
        downloadSizes: ArrayList<DownloadSize>?
    ) {
        this.positiveClickListener = onClickListener
        this.dismissListener = onDismissListener
        for (i in 0 until mappedTrackInfo.rendererCount) {
            if (hasSupportedTracks(mappedTrackInfo, i)) {
                val rendererType = mappedTrackInfo.getRendererType(i)
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                val rendererSelection = RendererSelection()
                rendererSelection.configure(
                    mappedTrackInfo, bitrate, i,
                    parameters.getRendererDisabled(i), parameters.getSelectionOverride(i, trackGroups),
                    allowAdaptiveSelections, allowMultipleOverrides,downloadSizes)
                rendererStates.put(i, rendererSelection)
                rendererTypes.add(rendererType)
            }
        }
    }

    fun isRendererOverridden(rendererIndex: Int): Boolean {
        val rendererState = rendererStates.get(rendererIndex)
        // Returns false both when the renderer was not shown and when it was shown but not
        // disabled.
        return rendererState != null && rendererState.isOverridden()
    }

    /**
     * Uses the resolution confirmed in the dialog, else the stored preference: renderer 0 gets
     * one video track, renderer 1 gets audio track 0, any other renderer gets none.
     */
    fun getTrackOverrides(rendererIndex: Int): MutableList<SelectionOverride> {
        return when (rendererIndex) {
            0 -> {
                defaultVideoOverrides()
            }
            1 -> {
                defaultAudioOverrides()
            }
            else -> {
                mutableListOf()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain AppCompatDialog whose content comes from onCreateView.
        return AppCompatDialog(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false)
        val videoRoot = dialogView.findViewById<LinearLayout>(R.id.video_controller)
        val audioRoot = dialogView.findViewById<LinearLayout>(R.id.audio_controller)
        doNotShowCheckBox = dialogView.findViewById(R.id.do_not_show_cb)
        // Starts ticked, so a confirmed choice is saved unless the user unticks the box.
        doNotShowCheckBox?.isChecked = true
        val checkedLayout = dialogView.findViewById<LinearLayout>(R.id.checked_layout)
        checkedLayout.setOnClickListener { toggleCheckBox(it) }
        val cancelButton = dialogView.findViewById<TextView>(R.id.track_selection_dialog_cancel_button)
        val okButton = dialogView.findViewById<TextView>(R.id.track_selection_dialog_ok_button)
        // Renderer 0 fills the video area and renderer 1 the audio area; a text renderer gets a
        // state but no view here.
        rendererStates.get(0).inflateInto(videoRoot)
        rendererStates.get(1).inflateInto(audioRoot)
        cancelButton.setOnClickListener { onCancelClicked(it) }
        okButton.setOnClickListener { onConfirmClicked(it) }
        return dialogView
    }

    private fun toggleCheckBox(view: View){
        // to make it just change on whole layout
        doNotShowCheckBox?.let { it.isChecked = it.isChecked.not() }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // Stored before the listener runs, so a getTrackOverrides call from inside the listener
        // sees the confirmed choice rather than the preference.
        confirmedVideoIndex = selectedIndexOf(0)
        if (doNotShowCheckBox?.isChecked == true) {
            // Saves the picker index as the resolution type that findTrackIndex later reads.
            AppPreferences.setVideoDownloadResolutionType(selectedIndexOf(0))
        }
        // Runs before dismiss, so the caller's onDismiss callback always comes after this click
        // callback.
        positiveClickListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, after cancel as well as after OK.
        dismissListener!!.onDismiss(dialog)
    }

    companion object {
        /**
         * Excludes renderers with no track groups and those whose type is not video, audio or
         * text.
         */
        private fun hasSupportedTracks(mappedTrackInfo: MappedTrackInfo, rendererIndex: Int): Boolean {
            val trackMap = mappedTrackInfo.getTrackGroups(rendererIndex)
            if ((trackMap.length) == 0) {
                return false
            }
            val trackType = mappedTrackInfo.getRendererType(rendererIndex)
            return isSupportedRendererType(trackType)
        }

        private fun isSupportedRendererType(trackType: Int): Boolean {
            return (trackType == C.TRACK_TYPE_VIDEO
                    || trackType == C.TRACK_TYPE_AUDIO
                    || trackType == C.TRACK_TYPE_TEXT)
        }

        /**
         * The only path that sets the listeners and renderer states. The selector's current
         * parameters supply each renderer's disabled flag and existing override.
         */
        fun create(
            bitrate: Double,
            mappedTrackInfo: MappedTrackInfo,
            initialParameters: DefaultTrackSelector,
            allowAdaptiveSelections: Boolean,
            allowMultipleOverrides: Boolean,
            onClickListener: DialogInterface.OnClickListener,
            onDismissListener: DialogInterface.OnDismissListener,
            downloadSizes: ArrayList<DownloadSize>?
        ):TrackSelectionDialog {
            val trackSelectionDialog = TrackSelectionDialog()
            val parameters = initialParameters.parameters

            trackSelectionDialog.buildRendererStates(
                bitrate,
                mappedTrackInfo,
                parameters,
                allowAdaptiveSelections,
                allowMultipleOverrides,
                onClickListener,
                onDismissListener,
                downloadSizes
            )
            return trackSelectionDialog
        }
    }
}
