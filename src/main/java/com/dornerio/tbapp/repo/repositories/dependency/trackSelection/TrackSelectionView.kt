/*
 * Shows a vertical list for choosing a video resolution from one renderer's track groups, keeping
 * one SelectionOverride per group. init stores the selector, duration, sizes and starting
 * overrides; rebuildTrackViews then builds a row per track, labels it Good, Better or Best by
 * height against two remote-config thresholds, shows a size estimate and attaches only the tallest
 * row per band plus one divider per group. Each click goes through onTrackViewClicked, which
 * rewrites the tag, edits the overrides, refreshes checked states and notifies the listener;
 * rebuilding fires that path once for the first track of group 0.
 */
package com.dornerio.tbapp.repo.repositories.dependency.trackSelection

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.util.Assertions
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import kotlin.math.min

/**
 * A view for making track selections.
 */
class TrackSelectionView : LinearLayout {

    /**
     * Both thresholds are compared against format heights in pixels, not bitrates: a height up to
     * lowBitrateThreshold is band 0, above it up to highBitrateThreshold band 1, and above that
     * band 2.
     */
    private val lowBitrateThreshold = (RemoteConfigManager.getInstance().resolutionLow).toInt()
    private val highBitrateThreshold = (RemoteConfigManager.getInstance().resolutionHigh).toInt()
    private var allowAdaptiveSelections = false
    private var allowMultipleOverrides = false
    /**
     * Keyed by group index, one override per group; without allowMultipleOverrides, clicking a
     * group that has no override first clears the map, leaving a single entry.
     */
    private val overrides: SparseArray<SelectionOverride> = SparseArray()
    private val selectableItemBackgroundResId: Int
    private val inflater: LayoutInflater
    private val clickListener: ClickListener = ClickListener()
    /**
     * Band index 0, 1 or 2 mapped to the row with the greatest height seen in that band; only
     * these rows are added to the layout.
     */
    private val containerViews : MutableMap<Int, View> = HashMap()

    /**
     * Largest height recorded per band in the current rebuild; the start values 0, 1 and 2 mean a
     * row needs a height above them to be recorded.
     */
    private var maxGoodTrackIndex = 0
    private var maxBetterTrackIndex = 1
    private var maxBestTrackIndex = 2
    /**
     * Maps a format height to the last track index put for it; it is not cleared on rebuild, so
     * with equal heights in several groups the latest put wins.
     */
    private val trackIndexByHeight: SparseIntArray = SparseIntArray()

    private var trackViews: Array<Array<CheckedTextView?>?>? = null

    private var trackSelector: MappedTrackInfo? = null
    private var rendererIndex = 0

    private var trackGroups : TrackGroupArray = TrackGroupArray.EMPTY

    private var isDisabled = false

    private var listener: TrackSelectionListener? = null

    private var downloadSizes: ArrayList<DownloadSize>? = null

    private var durationSeconds: Double = 0.0


    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(context, attributeSet, style) {

        orientation = VERTICAL
        isSaveFromParentEnabled = false

        val attributeArray = context.theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.selectableItemBackground)
        )
        selectableItemBackgroundResId = attributeArray.getResourceId(0, 0)
        attributeArray.recycle()

        inflater = LayoutInflater.from(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    fun init(selector:
              MappedTrackInfo?,
              duration: Double,
              rendererIndex:Int,
              isDisabled:Boolean,
              overrides: List<SelectionOverride>,
              listener: TrackSelectionListener?,
              downloadSizes: ArrayList<DownloadSize>?) {

        trackSelector = selector
        this.rendererIndex = rendererIndex
        this.isDisabled = isDisabled
        this.listener = listener
        durationSeconds = duration
        this.downloadSizes = downloadSizes

        // Only the first override is taken unless multiple overrides are allowed; entries are
        // keyed by group index, so a later one for the same group replaces an earlier one, and
        // entries already in the map stay.
        val overridesSize = if (allowMultipleOverrides) overrides.size else min(overrides.size, 1)
        for (i in 0 until overridesSize) {
            val override = overrides[i]
            this.overrides.put(override.groupIndex, override)
        }
        rebuildTrackViews()
    }

    /**
     * Sets whether adaptive selections (consisting of more than one track) can be made.
     *
     * @param allowAdaptiveSelections Whether adaptive selections can be made.
     */
    fun setAllowAdaptiveSelections(allowAdaptiveSelections: Boolean) {
        if (this.allowAdaptiveSelections != allowAdaptiveSelections) {
            this.allowAdaptiveSelections = allowAdaptiveSelections
            rebuildTrackViews()
        }
    }

    /**
     * Sets whether tracks from multiple track groups can be selected.
     *
     * @param allowMultipleOverrides Whether tracks from multiple track groups can be selected.
     */
    fun setAllowMultipleOverrides(allowMultipleOverrides: Boolean) {
        if (this.allowMultipleOverrides != allowMultipleOverrides) {
            this.allowMultipleOverrides = allowMultipleOverrides
            if (!allowMultipleOverrides && overrides.size() > 1) {
                for (i in overrides.size() - 1 downTo 1) {
                    overrides.remove(i)
                }
            }
            rebuildTrackViews()
        }
    }

    /**
     * Example with thresholds 480 and 720: height 360 gives 0, 720 gives 1 and 1080 gives 2;
     * getBandLabel uses the same ranges for its text.
     */
    private fun getBandIndex(b: Int): Int {
        return if (b <= lowBitrateThreshold) {
            0
        } else if (b in (lowBitrateThreshold + 1)..(highBitrateThreshold)) {
            1
        } else if (b > highBitrateThreshold) {
            2
        } else {
            0
        }
    }

    private fun getBandLabel(b: Int): String? {
        return if (b <= lowBitrateThreshold) {
            "Good"
        } else if (b in (lowBitrateThreshold + 1)..(highBitrateThreshold)) {
            "Better"
        } else if (b > highBitrateThreshold) {
            "Best"
        } else {
            ""
        }
    }

    /**
     * Copies tracks into an array one longer and puts trackIndex at the end, so [0, 2] with 1
     * becomes [0, 2, 1].
     */
    private fun appendTrack(tracks: IntArray, trackIndex: Int): IntArray {
        val tracksPlus = tracks.copyOf(tracks.size + 1)
        tracksPlus[tracksPlus.size - 1] = trackIndex
        return tracksPlus
    }

    /**
     * Expects trackIndex to appear exactly once in tracks: the result is one shorter, so a missing
     * index would overflow it and a repeated one would leave a trailing 0.
     */
    private fun removeTrack(tracks: IntArray, trackIndex: Int): IntArray {
        val tracksMinus = IntArray(tracks.size - 1)
        var trackCount = 0
        for (track in tracks) {
            if (track != trackIndex) {
                tracksMinus[trackCount++] = track
            }
        }
        return tracksMinus
    }

    private fun addContainerViews() {
        val iterator = containerViews.keys.iterator()
        while (iterator.hasNext()) {
            addView(containerViews[iterator.next()])
        }
    }

    private fun getOverrides() : List<SelectionOverride> {
        val override = overrides
        val list = ArrayList<SelectionOverride>(override.size())
        val selectOverride = override.size()
        for (i in 0 until selectOverride) {
            list.add(override.valueAt(i))
        }
        return list
    }

    /**
     * The tag is rewritten first so updateOverrides reads the remapped track index, and checked
     * states are refreshed only after the overrides change; the band index sent to the listener
     * comes from the height in the tag's third slot.
     */
    private fun onTrackViewClicked(view: View) {
        updateTags(view)
        updateOverrides(view)
        updateCheckedStates()
        val listener = listener
        if (listener != null) {
            val tagData = view.tag as Triple<Int, Int, Int>
            val trackrenderer = tagData.third
            listener.trackSelectionChanged(
                isDisabled, getOverrides(), getBandIndex(trackrenderer)
            )
        }
    }

    private fun updateOverrides(view: View) {
        isDisabled = false
        val tagData = view.tag as Triple<Int, Int, Int>
        val groupIndex = tagData.first
        val trackIndex = tagData.second
        val override = overrides.get(groupIndex)
        Assertions.checkNotNull(trackSelector)
        if (override == null) {
            // Start new override.
            if (!allowMultipleOverrides && overrides.size() > 0) {
                // Removed other overrides if multiple overrides are not allowed
                overrides.clear()
            }
            overrides.put(
                groupIndex, SelectionOverride(groupIndex, trackIndex)
            )
        } else {
            // An existing override is selected.
            val overrideLength: Int = override.length
            val trackSelection = override.tracks
            // Get checked state.
            val checked: Boolean = (view as CheckedTextView).isChecked
            val adaptiveAllowed = isAdaptiveAllowed(groupIndex)
            // A checked track can be dropped only when the group allows adaptive selection or
            // there are several groups with multiple overrides allowed; otherwise clicking a
            // checked track leaves the override as it is.
            val canRemoveTrack = (adaptiveAllowed
                || canAddMultipleOverrides())
            if (checked && canRemoveTrack) {
                // Remove the track from the override if checked and multiple overrides are allowed
                if (overrideLength == 1) {
                    overrides.remove(groupIndex)
                } else {
                    val existingTracker: IntArray = removeTrack(trackSelection, trackIndex)
                    overrides.put(
                        groupIndex,
                        SelectionOverride(groupIndex, *existingTracker.copyOf())
                    )
                }
            } else if (!checked) {
                // Add the track to the override if adaptive selections are allowed
                if (adaptiveAllowed) {
                    // Example: with override [0, 2], clicking unchecked track 1 gives [0, 2, 1]
                    // when adaptive; otherwise the override becomes just track 1.
                    val tracker: IntArray = appendTrack(trackSelection, trackIndex)
                    overrides.put(
                        groupIndex,
                        SelectionOverride(groupIndex, *tracker.copyOf())
                    )
                } else {
                    // Storing the chosen item as an override
                    overrides.put(
                        groupIndex, SelectionOverride(groupIndex, trackIndex)
                    )
                }
            }
        }
    }

    /**
     * True only when adaptive selections are enabled, the group has more than one track and the
     * selector reports nonzero adaptive support; the final false is ExoPlayer's
     * allowMixedMimeTypes flag.
     */
    private fun isAdaptiveAllowed(group_index: Int): Boolean {
        return allowAdaptiveSelections && this.trackGroups.get(group_index).length > 1 && trackSelector!!.getAdaptiveSupport(
            this.rendererIndex,
            group_index,
            false
        ) != 0
    }

    private fun canAddMultipleOverrides(): Boolean {
        return allowMultipleOverrides && this.trackGroups.length > 1
    }

    /**
     * Keeps, per band, the row whose height beats that band's current maximum, so a tie keeps the
     * earlier row; with a low threshold of 480, heights 360 then 480 leave the 480 row as band 0.
     */
    private fun recordTrackView(height: Int, view: View) {
        if (height <= lowBitrateThreshold) {
            if (height > maxGoodTrackIndex) {
                maxGoodTrackIndex = height
                containerViews[0] = view
            }
        } else if (height in (lowBitrateThreshold + 1)..(highBitrateThreshold)) {
            if (height > maxBetterTrackIndex) {
                maxBetterTrackIndex = height
                containerViews[1] = view
            }
        } else if (height > highBitrateThreshold) {
            if (height > maxBestTrackIndex) {
                maxBestTrackIndex = height
                containerViews[2] = view
            }
        }
    }

    // Update checked states for views
    private fun updateCheckedStates() {
        // A view is checked exactly when its group's override contains its position j, not the
        // index held in its tag.
        for (i in 0 until trackViews!!.size) {
            val override: SelectionOverride? = overrides.get(i)
            val tracks = trackViews!![i]!!
            for (j in tracks.indices) {
                val checkedTextView = tracks[j]
                checkedTextView?.isChecked = (
                    override != null
                        && override.containsTrack(j)
                    )
            }
        }
    }

    /**
     * Replaces the tag's track index with the one trackIndexByHeight holds for the tag's height,
     * or 0 when that height is unknown; the group index and height stay.
     */
    private fun updateTags(view: View) {
        val tagData = view.tag as Triple<Int, Int, Int>
        val trackIndex = tagData.third
        val groupIndex = tagData.first
        if (trackIndexByHeight.get(trackIndex, -1) != -1) {
            view.tag =
                Triple(groupIndex, trackIndexByHeight.get(trackIndex), trackIndex)
        } else {
            view.tag =
                Triple(groupIndex, 0, trackIndex)
        }

    }

    private fun rebuildTrackViews() {

        // Remove existing track views
        val childCount = this.childCount
        // Every child is removed, and the rows are picked again from the new track views.
        for (i in childCount - 1 downTo 0) {
            this.removeViewAt(i)
        }
        containerViews.clear()
        maxGoodTrackIndex = 0
        maxBetterTrackIndex = 1
        maxBestTrackIndex = 2

        if (trackSelector == null) {
            // The view is not attached to a track selector.
            return
        }

        trackGroups = trackSelector!!.getTrackGroups(rendererIndex)

        // Entry 1 of downloadSizes is added to every track's size, and entries from 2 on are taken
        // one per track in group and track order; with no list, sizes come from the bitrate.
        val mobileNetworkSize = downloadSizes?.get(1)?.size ?: -1L
        // Index of the next download size entry, or -1 when sizes are estimated from the bitrate
        var mb = if (downloadSizes != null) 2 else -1

        // Create a view for each group.
        trackViews = arrayOfNulls(trackGroups.length)

        for (groupIndex in 0 until trackGroups.length) {
            val trackGroup: TrackGroup = trackGroups.get(groupIndex)
            trackViews!![groupIndex] = arrayOfNulls(trackGroup.length)
            for (trackIndex in 0 until trackGroup.length) {
                // A divider goes before the first track of each group and is attached at once,
                // while track rows wait for addContainerViews.
                if (trackIndex == 0) {
                    val view = inflater.inflate(
                        R.layout.exo_list_divider,
                        this,
                        false
                    )
                    this.addView(view)
                }

                val trackViewInf = inflater.inflate(
                    com.dornerio.tbapp.repo.R.layout.item_resolution_type, this, false
                )
                val trackView = trackViewInf as ConstraintLayout
                val binding = trackView.findViewById<CheckedTextView>(com.dornerio.tbapp.repo.R.id.resolution_tv)
                binding.setBackgroundResource(selectableItemBackgroundResId)
                // Bitrate example: 2,000,000 bits/s for 60 s is 15,000,000 bytes, about 14.3 MiB,
                // shown as ~ 14 Mb; list example: 10,485,760 + 1,048,576 bytes shows ~ 11 Mb.
                val estimatedSize = if(mb == -1) {
                    ((trackGroup.getFormat(trackIndex).bitrate*durationSeconds/8)/(1024*1024))
                } else {
                    // Throws when the list has no entry at mb or that entry's size is null, so the
                    // list needs one size per track after its first two entries.
                    val size = downloadSizes?.get(mb)?.size?.toDouble()!!
                    mb++
                    (size + mobileNetworkSize)/1024/1024
                }
                val h = trackGroup.getFormat(trackIndex).height
                trackView.findViewById<TextView>(com.dornerio.tbapp.repo.R.id.resolution_metadata_tv).text = "~ ${estimatedSize.toInt()} Mb"
                binding.text = getBandLabel(h)
                binding.isFocusable = true
                // The tag holds group index, track index and height, the layout onTrackViewClicked
                // and updateTags read.
                binding.tag =
                    Triple(groupIndex, trackIndex, h)
                    trackIndexByHeight.put(h, trackIndex)
                        binding.setOnClickListener(clickListener)
                trackViews!![groupIndex]?.set(trackIndex, binding)
                recordTrackView(h, trackView)

            }
        }
        addContainerViews()
        updateCheckedStates()
        // Runs the click path for the first track of group 0, which starts an override for it when
        // none exists and notifies the listener; an existing override for group 0 is edited by the
        // same rules as a user click.
        trackViews!![0]?.let {
            if(it[0] != null) {
                onTrackViewClicked(it[0]!!)
            }
        }
    }

    /**
     * Listener for changes to the selected tracks.
     */
    interface TrackSelectionListener {
        /**
         * Called when the selected tracks changed.
         *
         * @param isDisabled Whether the renderer is disabled.
         * @param overrides The override for each selected track group.
         * @param trackSelectionChanged The band index of the selected track
         */
        fun trackSelectionChanged(isDisabled: Boolean, overrides: List<SelectionOverride>, trackSelectionChanged: Int)
    }

    private inner class ClickListener : OnClickListener {
        override fun onClick(view: View) {
            onTrackViewClicked(view)
        }
    }
}
