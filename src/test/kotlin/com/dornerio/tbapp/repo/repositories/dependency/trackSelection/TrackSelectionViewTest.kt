/*
 * Checks that the download quality list keeps its number of rows when built again. One video track
 * group with heights 240 and 1080 is shown through init, and setAllowMultipleOverrides must leave
 * the child count as it was.
 */
package com.dornerio.tbapp.repo.repositories.dependency.trackSelection

import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The download quality list: one row per quality band of a video's tracks. */
@RunWith(RobolectricTestRunner::class)
class TrackSelectionViewTest {

    @Test
    fun aSecondBuildOfTheListShowsItsRowsOnce() {
        val groups = TrackGroupArray(TrackGroup(Format.Builder().setHeight(240).build(), Format.Builder().setHeight(1080).build()))
        // MappedTrackInfo is built by reflection through its one declared constructor: one video
        // renderer with the two tracks, both marked handled, and no unmapped groups.
        val tracks = MappedTrackInfo::class.java.declaredConstructors.single().apply { isAccessible = true }.newInstance(
            arrayOf("video"), intArrayOf(C.TRACK_TYPE_VIDEO), arrayOf(groups), intArrayOf(0),
            arrayOf(arrayOf(intArrayOf(C.FORMAT_HANDLED, C.FORMAT_HANDLED))), TrackGroupArray.EMPTY) as MappedTrackInfo
        val view = TrackSelectionView(ApplicationProvider.getApplicationContext(), null)
        view.init(tracks, 60.0, 0, false, emptyList(), null, null)
        val shown = view.childCount

        view.setAllowMultipleOverrides(true)

        assertEquals(shown, view.childCount)
    }
}
