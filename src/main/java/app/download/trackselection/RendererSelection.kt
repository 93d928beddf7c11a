/*
 * Holds the setup for one player renderer and shows it as a track picker. A caller first passes
 * configure the track info, bitrate, renderer index, disabled flag, current override and download
 * sizes. inflateInto then builds a TrackSelectionView from that state and adds it to a layout. The
 * view reports each user change through trackSelectionChanged, which replaces the stored overrides
 * and selected index for the owner to read back.
 */
package app.download.trackselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.ui.R
import com.dornerio.tbapp.models.selvoLia.download.DownloadSize
import com.dornerio.tbapp.repo.repositories.dependency.trackSelection.TrackSelectionView

internal class RendererSelection : TrackSelectionView.TrackSelectionListener {

    private var mappedTrackInfo: MappedTrackInfo? = null
    private var bitrate = 0.0

    private var rendererIndex = 0

    // Current state.
    private var overridden = false
    /**
     * Null until configure runs, and inflateInto dereferences it, so configure must be called
     * first.
     */
    private var overrides: List<SelectionOverride>? = null
    /**
     * Stays 0 until the view first reports a change, so an untouched picker reads as index 0.
     */
    private var selectedIndex = 0
    private var allowAdaptiveSelections = false
    private var allowMultipleOverrides = false
    private var downloadSizes:ArrayList<DownloadSize> ?=null

    private var rendererView: View ?=null

    /**
     * The view's disabled flag is stored as overridden, so isOverridden reports whether the
     * renderer was switched off.
     */
    override fun trackSelectionChanged(
        isDisabled: Boolean,
        overrides: List<SelectionOverride>,
        selectedIndex: Int
    ) {
        this.overridden = isDisabled
        this.overrides = overrides
        this.selectedIndex = selectedIndex
    }

    fun getMappedTrackInfo(): MappedTrackInfo? {
        return mappedTrackInfo
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun configure(
        mappedTrackInfo: MappedTrackInfo,
        bitrate: Double,
        rendererIndex: Int,
        overridden: Boolean,
        override: SelectionOverride?,
        allowAdaptiveSelections: Boolean,
        allowMultipleOverrides: Boolean,
        downloadSizes: ArrayList<DownloadSize>?
    ) {
        this.mappedTrackInfo = mappedTrackInfo
        this.bitrate = bitrate
        this.rendererIndex = rendererIndex
        this.overridden = overridden
        // The view takes a list, so a missing override becomes an empty list and a present one
        // becomes a single-item list.
        this.overrides =
            if (override == null) emptyList<SelectionOverride>() else listOf(
                override
            )
        this.allowAdaptiveSelections = allowAdaptiveSelections
        this.allowMultipleOverrides = allowMultipleOverrides
        this.downloadSizes = downloadSizes
    }

    fun isOverridden(): Boolean {
        return overridden
    }

    fun inflateInto(rootView: LinearLayout) {
        val inflater =
            rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent so it is not attached here; the addView call at the end attaches
        // it to rootView.
        rendererView = inflater.inflate(R.layout.exo_track_selection_dialog, null)
        val trackSelectionView: TrackSelectionView? =
            rendererView?.findViewById<TrackSelectionView>(R.id.exo_track_selection_view)
        // Both flags are applied before init, which also registers this object as the listener for
        // later changes.
        trackSelectionView?.setAllowMultipleOverrides(allowMultipleOverrides)
        trackSelectionView?.setAllowAdaptiveSelections(allowAdaptiveSelections)
        trackSelectionView?.init(
            mappedTrackInfo, bitrate, rendererIndex, overridden,
            overrides!!, this, downloadSizes
        )
        rootView.addView(rendererView)
    }
}
